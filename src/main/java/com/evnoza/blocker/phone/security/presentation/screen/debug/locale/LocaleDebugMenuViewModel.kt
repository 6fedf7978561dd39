/*
 * Holds the fixed list of supported languages for the locale debug screen. It turns a tap into two
 * events: first the chosen language, then the base class's restart event.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.locale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.entity.LanguageItem
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuViewModel

class LocaleDebugMenuViewModel(
    router: AppRouter
) : BaseDebugMenuViewModel(router) {

    private val _changeAppLanguageSingleLiveEvent = SingleLiveEvent<LanguageItem>()

    val data: LiveData<List<LanguageItem>> = MutableLiveData(Constants.SUPPORTED_LANGUAGES)
    val changeAppLanguage: LiveData<LanguageItem>
        get() = _changeAppLanguageSingleLiveEvent

    fun onLanguageClicked(item: LanguageItem) {
        _changeAppLanguageSingleLiveEvent.value = item
        // The language event is set before the restart event is called, so the fragment can apply
        // the new locale before any restart that follows.
        _restartAppSingleLiveEvent.call()
    }
}
