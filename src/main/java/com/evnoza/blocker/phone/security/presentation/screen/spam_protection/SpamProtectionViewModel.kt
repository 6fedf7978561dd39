/*
 * Drives a screen that shows whether protection is on and two blocked-notification counts, and
 * turns protection on or off on request. The state and counts come from use-case flows turned into
 * LiveData, with repeats dropped and failures shown as false or 0. Enabling passes through
 * onProtectionStateChanged, which checks notification access and then demo expiry, raising a
 * warning popup and pushing the switch back off when a check fails. The popup's kind is stored so
 * onWarningActionClicked can open the access tutorial or the purchase screen. A refusal for
 * missing access sets a flag that onResume uses to retry enabling.
 */
package com.evnoza.blocker.phone.security.presentation.screen.spam_protection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.isNotificationServiceEnabled
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.ProvideDemoModeExpiredUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideClearOldestNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.domain.review.IsShowAppReviewUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SpamProtectionViewModel(
    router: AppRouter,
    isProtectionEnabledUseCase: IsProtectionEnabledUseCase,
    getBlockedUserNotificationsCountUseCase: GetBlockedUserNotificationsCountUseCase,
    internal val context: Context,
    internal val tracker: Tracker,
    internal val analytics: Analytics,
    internal val provideUseModeTypeUseCase: ProvideUseModeTypeUseCase,
    private val isShowAppReviewUseCase: IsShowAppReviewUseCase,
    internal val provideDemoModeExpiredUseCase: ProvideDemoModeExpiredUseCase,
    internal val provideProtectionStateUseCase: ProvideProtectionStateUseCase,
    private val provideClearOldestNotificationsUseCase: ProvideClearOldestNotificationsUseCase,
) : BaseViewModel(router) {

    /**
     * The kind set by the last popup decides where onWarningActionClicked navigates.
     */
    enum class WarningPopupType {
        NEED_PERMISSION,
        NEED_PREMIUM
    }

    /**
     * Android resource ids the view reads to build the popup's title, icon, hint and button.
     */
    data class WarningPopup(
        val titleTextResId: Int,
        val iconResId: Int,
        val hintTextResId: Int,
        val actionTextResId: Int
    )

    /**
     * Repeated results are dropped before mapping, and a failed result maps to false, so the
     * screen treats it as protection off.
     */
    val isProtectionEnabled = isProtectionEnabledUseCase(NoParams)
        .distinctUntilChanged()
        .map { it.getOrElse(false) }
        .asLiveData()

    /**
     * Count for NotificationType.Application, shown as 0 when the result fails.
     */
    val notifications = getBlockedUserNotificationsCountUseCase(NotificationType.Application)
        .distinctUntilChanged()
        .map { it.getOrElse(0) }
        .asLiveData()

    /**
     * Same pipeline as notifications, but for NotificationType.Web.
     */
    val spam = getBlockedUserNotificationsCountUseCase(NotificationType.Web)
        .distinctUntilChanged()
        .map { it.getOrElse(0) }
        .asLiveData()

    val showWarningPopup: LiveData<WarningPopup>
        get() = _showWarningActionLiveEvent
    val checkProtectionSwitcher: LiveData<Boolean>
        get() = _checkProtectionSwitcher

    /**
     * Set to false whenever enabling is refused, so the view can move its switch back off.
     */
    internal val _checkProtectionSwitcher = SingleLiveEvent<Boolean>()
    private val _showWarningActionLiveEvent = SingleLiveEvent<WarningPopup>()
    /**
     * Stays null until a popup is shown; while null, onWarningActionClicked does nothing.
     */
    private var warningPopupType: WarningPopupType? = null

    // Set when enabling was blocked by missing notification access; retried on the next resume.
    private var enableProtectionOnNextLoad = false

    init {
        init()
    }

    /**
     * Runs BaseViewModel's setup, then starts clearing the oldest notifications without waiting
     * for it to finish.
     */
    override fun init() {
        super.init()
        viewModelScope.launch { provideClearOldestNotificationsUseCase(NoParams) }
    }

    /**
     * The review check runs in its own coroutine, so the retry below does not wait for it.
     */
    fun onResume() {
        viewModelScope.launch { if (isShowAppReviewUseCase(NoParams).getOrElse(false)) _showInAppReviewDialog.call() }
        if (enableProtectionOnNextLoad) {
            enableProtectionOnNextLoad = false
            onProtectionStateChanged(true)
        }
    }

    /**
     * A null value, before the first emission arrives, counts as off, so the click tries to
     * enable.
     */
    fun onMainActionClicked() {
        onProtectionStateChanged(!(isProtectionEnabled.value ?: false))
    }

    /**
     * Checks run in order: access first, then demo expiry; only when both pass, or when disabling,
     * is the new state saved. Returns the launched Job.
     */
    fun onProtectionStateChanged(enabled: Boolean) = viewModelScope.launch {
        // Skips a request that matches the current state; while the value is still null, both true
        // and false go on.
        if (enabled == isProtectionEnabled.value) return@launch

        if (enabled) {
            if (!context.isNotificationServiceEnabled()) {
                analytics.track("ShieldEnableWithoutAccess_main")
                showNeedPermissionDialog()
                _checkProtectionSwitcher.value = false
                enableProtectionOnNextLoad = true
                return@launch
            }
            // Falls back to UseModeType.None, so an unknown mode is not treated as Demo.
            val useModeType = provideUseModeTypeUseCase(NoParams).firstOrNull().getOrElse(UseModeType.None)
            // Defaults to true on failure: a Demo user whose expiry cannot be read is sent the
            // premium popup, while any other mode goes on regardless.
            val haveToShowUserPaywall = provideDemoModeExpiredUseCase(NoParams).getOrElse(true)
            if (useModeType == UseModeType.Demo && haveToShowUserPaywall) {
                showNeedPremiumDialog()
                _checkProtectionSwitcher.value = false
                return@launch
            }
        }

        if (enabled) {
            // The tenjin event is sent only when tracker.tenjin is not null; analytics is tracked
            // either way.
            tracker.tenjin?.eventWithName("ShieldEnable_main")
            analytics.track("ShieldEnable_main")
        } else {
            analytics.track("ShieldDisable_main")
        }

        // Saves the new state; the screen picks it up through isProtectionEnabled's flow.
        provideProtectionStateUseCase(enabled)
    }

    /**
     * Counter taps are tracked by type, other taps as History; in every case the history screen
     * opens for the given type, Web by default.
     */
    fun onRecentlyClicked(isCounters: Boolean = false, type: NotificationType = NotificationType.Web) {
        viewModelScope.launch {
            if (isCounters) {
                when (type) {
                    NotificationType.Application -> analytics.track("Notifications_main")
                    NotificationType.Web -> analytics.track("Spam_main")
                    else -> {}
                }
            } else {
                analytics.track("History_main")
            }
            router.navigateTo(Screens.notificationHistory(type))
        }
    }

    fun onWarningActionClicked() {
        when (warningPopupType) {
            WarningPopupType.NEED_PERMISSION -> {
                analytics.track("AccessNotificationTutorial_main")
                router.navigateTo(Screens.notificationAccess())
            }

            WarningPopupType.NEED_PREMIUM -> {
                analytics.track("Premium_main")
                // Replaces the back stack with the purchase screen instead of pushing it.
                router.newRootScreen(Screens.purchase())
            }

            else -> {}
        }
    }

    fun onWarningIconClicked() {
        // Clears the popup only if one is showing, so the view can hide it.
        if (showWarningPopup.value != null) _showWarningActionLiveEvent.value = null
    }

    fun onDebugMenuClicked() {
        router.navigateTo(Screens.Debug.menu())
    }

    /**
     * The type is stored before the popup is posted, so a tap on its action is routed to
     * notification access.
     */
    internal fun showNeedPermissionDialog() {
        warningPopupType = WarningPopupType.NEED_PERMISSION
        _showWarningActionLiveEvent.value = WarningPopup(
            titleTextResId = R.string.enable_spam_protection,
            iconResId = R.drawable.ic_need_permission,
            hintTextResId = R.string.give_notification_access,
            actionTextResId = R.string.give_access
        )
    }

    /**
     * Same pattern as showNeedPermissionDialog, routing the action to the purchase screen.
     */
    internal fun showNeedPremiumDialog() {
        warningPopupType = WarningPopupType.NEED_PREMIUM
        _showWarningActionLiveEvent.value = WarningPopup(
            titleTextResId = R.string.warning,
            iconResId = R.drawable.ic_need_premium,
            hintTextResId = R.string.protection_turn_off,
            actionTextResId = R.string.get_premium_verb
        )
    }
}
