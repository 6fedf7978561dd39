/*
 * Holds the restart event shared by debug menu view models. Subclasses call the event, and
 * BaseDebugMenuFragment observes restartApp.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.base

import androidx.lifecycle.LiveData
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.router.AppRouter

abstract class BaseDebugMenuViewModel(
    router: AppRouter
) : BaseViewModel(router) {

    val _restartAppSingleLiveEvent = SingleLiveEvent<Unit>()
    /**
     * The same event, typed as LiveData for observers.
     */
    val restartApp: LiveData<Unit> = _restartAppSingleLiveEvent
}
