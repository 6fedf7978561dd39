/*
 * Backs a screen that lists notifications which can be hidden or shown again. The snooze use
 * case's flow becomes a title-sorted list of HiddenNotificationItem exposed as LiveData, with an
 * empty-state flag derived from it. Toggling an item changes nothing directly: onHideToggle only
 * posts the item to one of two confirm-dialog events. The matching confirm method then records an
 * analytics event and launches the add or remove use case. The expected call order is
 * onHideToggle, then the confirm method for the dialog that was shown.
 */
package com.evnoza.blocker.phone.security.presentation.screen.hidden_notification

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddNotificationToHideUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.GetSnoozeNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ProvideRemoveNotificationFromHideUseCase
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.entity.HiddenNotificationItem
import com.evnoza.blocker.phone.security.presentation.entity.toItem
import com.evnoza.blocker.phone.security.presentation.entity.toUserSnoozedNotification
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class HiddenNotificationViewModel(
    router: AppRouter,
    packageManager: PackageManager,
    getSnoozeNotificationsUseCase: GetSnoozeNotificationsUseCase,
    private val analytics: Analytics,
    private val removeSnoozeNotificationFromHideUseCase: ProvideRemoveNotificationFromHideUseCase,
    private val addSnoozeNotificationToHideUseCase: AddNotificationToHideUseCase
) : BaseViewModel(router) {

    /**
     * Holds the item the hide-confirm dialog is about. The view only sees it read-only through
     * showHideConfirmDialog.
     */
    private val _showHideConfirmDialog = SingleLiveEvent<HiddenNotificationItem>()

    val showHideConfirmDialog: LiveData<HiddenNotificationItem>
        get() = _showHideConfirmDialog

    private val _showShowConfirmDialog = SingleLiveEvent<HiddenNotificationItem>()

    val showShowConfirmDialog: LiveData<HiddenNotificationItem>
        get() = _showShowConfirmDialog

    /**
     * Equal consecutive responses are skipped. mapLatest cancels a conversion still running when a
     * newer response arrives. Entries whose toItem returns null are dropped, so three entries with
     * one unresolved yield two items.
     */
    @ExperimentalCoroutinesApi
    val hiddenNotifications = getSnoozeNotificationsUseCase(NoParams)
        .distinctUntilChanged()
        .mapLatest { response ->
            response.getOrElse(emptySet()).mapNotNull { it.toItem(packageManager) }.sortedBy { it.title }
        }.flowOn(Dispatchers.Default)
        .asLiveData()

    /**
     * True for an empty converted list, including when getOrElse falls back to emptySet().
     */
    val showEmptyLayout = hiddenNotifications.map { it.isEmpty() }

    /**
     * isHidden picks the dialog: a hidden item leads to the show dialog, any other to the hide
     * dialog. Only the hide path is tracked here.
     */
    fun onHideToggle(notification: HiddenNotificationItem) {
        if (notification.isHidden) {
            _showShowConfirmDialog.value = notification
        } else {
            analytics.track("OngoingNotificationsHide_settings")
            _showHideConfirmDialog.value = notification
        }
    }

    fun onShowConfirmClicked(notification: HiddenNotificationItem) {
        analytics.track("OngoingNotificationsShow_settings")
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared first.
        viewModelScope.launch {
            removeSnoozeNotificationFromHideUseCase(notification.toUserSnoozedNotification())
        }

    }

    fun onHideConfirmClicked(notification: HiddenNotificationItem) {
        analytics.track("OngoingNotificationsHideConfirm_settings")
        viewModelScope.launch {
            addSnoozeNotificationToHideUseCase(notification.toUserSnoozedNotification())
        }

    }

}
