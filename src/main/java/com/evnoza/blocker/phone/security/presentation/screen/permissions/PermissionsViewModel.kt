/*
 * Holds the on/off state of notification access and autostart for the permissions screen. Both
 * LiveData values are written only in onResume, so the screen shows nothing until onResume has
 * run. Turning the notification toggle logs an event and opens the notification access screen
 * instead of changing any state here. Turning the autostart toggle logs an event and stores the
 * new value through the use case. Neither toggle handler updates its LiveData; the next onResume
 * re-reads both states.
 */
package com.evnoza.blocker.phone.security.presentation.screen.permissions

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.isNotificationServiceEnabled
import com.evnoza.blocker.phone.security.domain.autostart.ProvideAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.autostart.SetAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PermissionsViewModel(
    router: AppRouter,
    private val provideAutoStartEnabledUseCase: ProvideAutoStartEnabledUseCase,
    private val context: Context,
    private val analytics: Analytics,
    private val setAutoStartEnabledUseCase: SetAutoStartEnabledUseCase
) : BaseViewModel(router = router) {

    private val _isNotificationEnable = MutableLiveData<Boolean>()
    val isNotificationEnable: LiveData<Boolean>
        get() = _isNotificationEnable

    private val _isAutoStartEnabled = MutableLiveData<Boolean>()
    val isAutoStartEnabled: LiveData<Boolean>
        get() = _isAutoStartEnabled

    fun onNotificationEnabled(enabled: Boolean) {
        analytics.track(
            if (enabled)
                "AccessNotificationOn_settings"
            else
                "AccessNotificationOff_settings"
        )
        // The same screen opens whether the toggle went on or off; the real state is re-read when
        // the user comes back and onResume runs.
        router.navigateTo(Screens.notificationAccess())
    }

    fun setAutoStartEnabled(enabled: Boolean) {
        analytics.track(
            if (enabled)
                "AccessAutostartOn_settings"
            else
                "AccessAutostartOff_settings"
        )
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            setAutoStartEnabledUseCase(enabled)
        }
    }

    fun onResume() {
        _isNotificationEnable.value = context.isNotificationServiceEnabled()
        // runBlocking blocks the calling thread until the use case's flow gives its first item. If
        // the flow ends without emitting, firstOrNull returns null and null is posted. Otherwise
        // getOrElse supplies false as the fallback value.
        _isAutoStartEnabled.value =
            runBlocking { provideAutoStartEnabledUseCase(NoParams).firstOrNull()?.getOrElse(false) }
    }
}
