/*
 * Backs the home screen: it holds the selected tab and runs a chain of one-off prompts, namely a
 * notification permission request, a trial hint and a block-apps hint. It never calls the view
 * directly. It emits Action objects on actionsFlow, and where it needs an answer it parks a
 * Continuation in a field that a matching public callback resumes later. onLoad starts the chain.
 * The trial hint and the block-apps hint run in one coroutine, so the block-apps check waits until
 * the trial dialog is closed. Timestamps and a counter, read and written through use cases, decide
 * whether a prompt appears again.
 */
package com.evnoza.blocker.phone.security.presentation.screen.home

import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.domain.application.GetBlockAppsHintTimeUseCase
import com.evnoza.blocker.phone.security.domain.application.SetBlockAppsHintTimeUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.AreNotificationsEnabledUseCase
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.GetPostNotificationPermissionCheckAmountUseCase
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.SetPostNotificationPermissionCheckAmountUseCase
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.GetCachedWebSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.GetTrialInformationTimeUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetTrialInformationTimeUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.home.model.Tab
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel @Inject constructor(
    router: AppRouter,
    private val resources: Resources,
    private val isProtectionEnabledUseCase: IsProtectionEnabledUseCase,
    private val getPostNotificationPermissionCheckAmountUseCase: GetPostNotificationPermissionCheckAmountUseCase,
    private val setPostNotificationPermissionCheckAmountUseCase: SetPostNotificationPermissionCheckAmountUseCase,
    private val areNotificationsEnabledUseCase: AreNotificationsEnabledUseCase,
    private val getTrialInformationTimeUseCase: GetTrialInformationTimeUseCase,
    private val setTrialInformationTimeUseCase: SetTrialInformationTimeUseCase,
    private val getCachedWebSubscriptionUseCase: GetCachedWebSubscriptionUseCase,
    private val getBlockAppsHintTimeUseCase: GetBlockAppsHintTimeUseCase,
    private val setBlockAppsHintTimeUseCase: SetBlockAppsHintTimeUseCase
) : BaseViewModel(router) {

    /**
     * Starts on Scan; only onTabClicked changes it afterwards.
     */
    private val _tab = MutableStateFlow<Tab>(Tab.Scan)
    val tab = _tab.asStateFlow()

    /**
     * Makes the permission check and the protection-state collector start once per view model,
     * although onLoad may be called many times.
     */
    private var firstTime = true
    /**
     * Each of these four fields is set inside a suspendCoroutine block and resumed by the view
     * callback that matches it, which lets the flows below read like sequential code.
     */
    private var waitPermissionResultContinuation: Continuation<Boolean>? = null
    private var waitRationaleResultContinuation: Continuation<Boolean>? = null
    private var trialHintDialogContinuation: Continuation<Unit>? = null
    private var blockAppsHintDialogContinuation: Continuation<Unit>? = null
    /**
     * Stays null until the first emission, so a state that is already enabled at startup does not
     * count as a switch-on; only false followed by true opens the hint.
     */
    private var lastProtectionState: Boolean? = null

    /**
     * Has no replay or buffer, so an action emitted while the view is not collecting is dropped
     * rather than queued.
     */
    private val _actionsFlow = MutableSharedFlow<Action>()
    val actionsFlow = _actionsFlow.asSharedFlow()

    /**
     * Menu ids other than the three known items leave the tab unchanged.
     */
    fun onTabClicked(itemId: Int) {
        val tab = when (itemId) {
            R.id.action_app_scanner -> Tab.Scan
            R.id.action_spam_protection -> Tab.SpamProtection
            R.id.action_settings -> Tab.Settings
            else -> null
        }
        if (tab != null) {
            _tab.value = tab
        }
    }

    fun onLoad() {
        if (firstTime) {
            firstTime = false

            checkPostNotificationPermission()

            // Collects for the lifetime of viewModelScope; an error result counts as protection
            // disabled through getOrElse(false).
            isProtectionEnabledUseCase(NoParams).onEach { either ->
                val isProtectionEnabled = either.getOrElse(false)

                if (lastProtectionState == false && isProtectionEnabled) {
                    // protection has just been switched on
                    showBlockAppsHintDialog()
                }

                lastProtectionState = isProtectionEnabled

            }.launchIn(viewModelScope)
        }

        // Runs on every onLoad call, not only the first. The block-apps check starts only after
        // the trial-hint step has returned.
        viewModelScope.launch {
            showTrialHintDialogIfNecessary()
            showBlockAppsHintDialogIfNecessary()
        }
    }

    /**
     * Stops early when notifications are already on. Otherwise it counts attempts and asks only on
     * some of them, choosing between the explanation dialog and the runtime request.
     */
    private fun checkPostNotificationPermission() {
        val notificationEnabled = areNotificationsEnabledUseCase.execute()
        Timber.d("post_notification: notificationEnabled=$notificationEnabled")
        if (notificationEnabled) {
            return
        }

        // The counter is raised before the modulo test, so the stored values 0, 3, 6 prompt and 1,
        // 2, 4, 5 are skipped. For example, a stored 0 prompts now and saves 1, and the next two
        // loads stay quiet.
        val amount = getPostNotificationPermissionCheckAmountUseCase.execute()
        setPostNotificationPermissionCheckAmountUseCase.execute(amount + 1)

        if (amount % 3 != 0) {
            Timber.d("post_notification: skip notification permission request to prevent user disturbing")
            return
        }

        // Before API 33 there is no runtime POST_NOTIFICATIONS permission, so the explanation
        // dialog, whose grant button leads to app settings, is the only route.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Timber.d("post_notification: on low api it is only possible to open app settings")
            showExplanationDialog()
            return
        }

        viewModelScope.launch {
            val shouldShowRequestPermissionRationale = checkRationaleAndGetResult()
            Timber.d("post_notification: shouldShowRequestPermissionRationale=$shouldShowRequestPermissionRationale")
            if (shouldShowRequestPermissionRationale) {
                showExplanationDialog()
                return@launch
            }
            // Timed so that an instant denial, given without any system dialog, can be told apart
            // from a user who saw the dialog and tapped Deny.
            val time = System.currentTimeMillis()
            val granted = requestPermissionInRuntimeAndGetResult()
            Timber.d("post_notification: granted=$granted")
            if (granted) return@launch

            // Under 1000 ms is treated as the system refusing without asking. For example, a
            // result 200 ms later shows the explanation dialog, while one 3000 ms later is
            // ignored.
            if (System.currentTimeMillis() - time < 1000) {
                // granted=false instantly, consider that shouldShowRequestPermissionRationale=false works
                Timber.d("post_notification: runtime request is denied, show explanation dialog")
                showExplanationDialog()
            } else {
                Timber.d("post_notification: user clicked Deny, ignore")
            }
        }
    }

    /**
     * Both emits happen in one coroutine, so the hint message reaches the view before the settings
     * screen is opened.
     */
    private fun openAppSettingsAndShowHint() {
        viewModelScope.launch {
            _actionsFlow.emit(Action.ShowMessage(resources.getString(R.string.permission_enableOption_hint)))
            _actionsFlow.emit(Action.OpenNotificationSectionInAppSettings)
        }
    }

    /**
     * Resumes the coroutine suspended in checkRationaleAndGetResult; when nothing is waiting, the
     * call has no effect.
     */
    fun onCheckShouldShowRequestPermissionRationaleResult(shouldShowRequestPermissionRationale: Boolean) {
        waitRationaleResultContinuation?.resume(shouldShowRequestPermissionRationale)
    }

    fun onCancelClickedInPermissionDialog() {

    }

    /**
     * Grant button of the explanation dialog. Below API 33 it goes straight to app settings; on
     * newer versions it retries the runtime request.
     */
    fun onGrantClickedInPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Timber.d("post_notification: low android - open app settings")
            openAppSettingsAndShowHint()
            return
        }

        viewModelScope.launch {
            val time = System.currentTimeMillis()
            val granted = requestPermissionInRuntimeAndGetResult()
            Timber.d("post_notification: granted=$granted")
            if (granted) return@launch

            // Here a fast denial opens app settings with a hint instead of showing the explanation
            // dialog again.
            if (System.currentTimeMillis() - time < 1000) {
                // granted=false instantly, consider that system don't show dialog anymore
                Timber.d("post_notification: runtime request is denied, open app settings")
                openAppSettingsAndShowHint()
            } else {
                Timber.d("post_notification: used clicked Deny, ignore")
            }
        }
    }

    /**
     * Resumes the coroutine suspended in requestPermissionInRuntimeAndGetResult with the view's
     * result.
     */
    fun onRequestPostNotificationPermissionResult(granted: Boolean) {
        waitPermissionResultContinuation?.resume(granted)
    }

    fun onRequestPostNotificationPermissionThroughAppSettingsResult() {
    }

    /**
     * Saving the time makes getTrialInformationTimeUseCase non-null, so
     * showTrialHintDialogIfNecessary returns early from then on. The field is cleared before
     * resuming, so a repeated call does not resume the same continuation again.
     */
    fun onActionClickedInTrialHintDialog() {
        setTrialInformationTimeUseCase.execute(System.currentTimeMillis())

        val c = trialHintDialogContinuation
        trialHintDialogContinuation = null
        c?.resume(Unit)
    }

    /**
     * Dismissing the dialog counts the same as pressing its action button.
     */
    fun onTrialHintDialogCancelled() {
        onActionClickedInTrialHintDialog()
    }

    /**
     * Navigates first, then releases the suspended onLoad coroutine.
     */
    fun onSelectClickedInBlockAppsDialog() {
        router.navigateTo(Screens.appsBlocked(false))

        onBlockAppsHintDialogClosed()
    }

    fun onLaterClickedInBlockAppsDialog() {
        onBlockAppsHintDialogClosed()
    }

    fun onBlockAppsDialogCancelled() {
        onBlockAppsHintDialogClosed()
    }

    /**
     * Releases a waiting showBlockAppsHintDialogIfNecessary. When the dialog was opened by the
     * protection collector, no continuation is stored and only the null check runs.
     */
    private fun onBlockAppsHintDialogClosed() {
        blockAppsHintDialogContinuation?.resume(Unit)

        blockAppsHintDialogContinuation = null
    }

    /**
     * Shown only when no trial-hint time is saved and the cached subscription has trial == true; a
     * null subscription skips it.
     */
    private suspend fun showTrialHintDialogIfNecessary() {
        if (getTrialInformationTimeUseCase.execute() != null) {
            return
        }

        val subscription = getCachedWebSubscriptionUseCase.execute()
        if (subscription?.trial != true) {
            return
        }

        // Suspends until onActionClickedInTrialHintDialog or onTrialHintDialogCancelled resumes
        // it, which holds back the block-apps check in onLoad.
        suspendCoroutine<Unit> { continuation ->
            trialHintDialogContinuation = continuation

            // The suspendCoroutine block cannot suspend, so the emit runs in its own coroutine.
            viewModelScope.launch {
                _actionsFlow.emit(Action.ShowTrialHintDialog)
            }
        }
    }

    private suspend fun showBlockAppsHintDialogIfNecessary() {
        if (getBlockAppsHintTimeUseCase.execute() != null) {
            return
        }

        // first() takes only the current protection state; later changes are handled by the
        // collector in onLoad.
        val isProtectionEnabled = isProtectionEnabledUseCase(NoParams).first().getOrElse(false)
        if (!isProtectionEnabled) {
            return
        }

        // Suspends until one of the block-apps dialog callbacks calls onBlockAppsHintDialogClosed.
        suspendCoroutine<Unit> { continuation ->
            blockAppsHintDialogContinuation = continuation

            showBlockAppsHintDialog()
        }
    }

    /**
     * Saves the time before emitting, so both callers, the protection collector and
     * showBlockAppsHintDialogIfNecessary, mark the hint as shown.
     */
    private fun showBlockAppsHintDialog() {
        setBlockAppsHintTimeUseCase.execute(System.currentTimeMillis())

        viewModelScope.launch {
            _actionsFlow.emit(Action.ShowBlockAppsHintDialog)
        }
    }
    /**
     * Stores the continuation before asking the view, so
     * onCheckShouldShowRequestPermissionRationaleResult has something to resume when the answer
     * arrives.
     */
    private suspend fun checkRationaleAndGetResult(): Boolean {
        return suspendCoroutine { continuation ->
            waitRationaleResultContinuation = continuation

            checkShouldShowRequestPermissionRationale()
        }
    }

    /**
     * Suspends until the view reports the result through
     * onRequestPostNotificationPermissionResult.
     */
    private suspend fun requestPermissionInRuntimeAndGetResult(): Boolean {
        return suspendCoroutine { continuation ->
            waitPermissionResultContinuation = continuation

            requestPermissionInRuntime()
        }
    }

    private fun checkShouldShowRequestPermissionRationale() = viewModelScope.launch {
        _actionsFlow.emit(Action.CheckShouldShowRequestPermissionRationale)
    }

    private fun requestPermissionInRuntime() = viewModelScope.launch {
        _actionsFlow.emit(Action.RequestPostNotificationPermission)
    }

    private fun showExplanationDialog() = viewModelScope.launch {
        _actionsFlow.emit(Action.ShowExplainPostNotificationPermissionDialog)
    }

    /**
     * Commands for the view to carry out. Those that need an answer are paired with a callback
     * method above.
     */
    sealed class Action {

        data object CheckShouldShowRequestPermissionRationale : Action()
        data object ShowExplainPostNotificationPermissionDialog : Action()
        data object RequestPostNotificationPermission : Action()

        data object OpenNotificationSectionInAppSettings : Action()
        data object ShowTrialHintDialog : Action()
        data object ShowBlockAppsHintDialog : Action()
        /**
         * Carries text already resolved from resources, so the view shows it as it is.
         */
        class ShowMessage(val msg: String) : Action()
    }
}
