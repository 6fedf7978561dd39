/*
 * Loads the stored environment for the debug screen, with Production passed to getOrElse as the
 * fallback. On save, it stores the chosen environment, re-initialises the tracker with the
 * application and fires the restart event. Both jobs run in viewModelScope, whose default main
 * dispatcher allows the direct LiveData value writes.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.environment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.GetEnvironmentUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideEnvironmentUseCase
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuViewModel
import kotlinx.coroutines.launch

class EnvironmentDebugMenuViewModel(
    router: AppRouter,
    private val tracker: Tracker,
    private val application: Application,
    private val getEnvironmentUseCase: GetEnvironmentUseCase,
    private val provideEnvironmentUseCase: ProvideEnvironmentUseCase,
) : BaseDebugMenuViewModel(router) {

    private val _environment = MutableLiveData<Environment>()

    val environment: LiveData<Environment>
        get() = _environment

    /**
     * This block must come after _environment so that the field exists when init() runs from the
     * constructor.
     */
    init {
        init()
    }

    override fun init() {
        super.init()
        viewModelScope.launch {
            _environment.value = getEnvironmentUseCase(NoParams).getOrElse(Environment.Production)
        }
    }

    fun onSaveClicked(position: Int) {
        // -1 is the spinner's no-selection position and would throw at values()[position]. Other
        // positions map straight to constants, so 0 is the first declared Environment.
        if (position == -1) {
            return
        }
        viewModelScope.launch {
            provideEnvironmentUseCase(Environment.values()[position])
            tracker.initialize(application)
            // The restart event fires only after the environment is stored and the tracker
            // re-initialised, because these steps run in order inside one coroutine.
            _restartAppSingleLiveEvent.call()
        }
    }
}
