/*
 * Backs a notification history screen with two tabs: application notifications and web (spam)
 * entries. The selected type lives in a state flow. Each change of type shows progress, switches
 * to that type's stream from the use case, turns the entries into list items and hides progress.
 * Counts of application and web entries are collected on their own, whichever tab is shown. Tab
 * clicks and clean-all can raise the in-app review dialog, and clean-all then deletes the current
 * type's entries.
 */
package com.evnoza.blocker.phone.security.presentation.screen.notification.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.domain.application.disabled.ProvideApplicationToDisabledUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationsByTypeUseCase
import com.evnoza.blocker.phone.security.domain.review.IsShowAppReviewUseCase
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewRequestEnabledUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.entity.NotificationItem
import com.evnoza.blocker.phone.security.presentation.entity.toItem
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class NotificationHistoryViewModel(
    router: AppRouter,
    type: NotificationType,
    getUserNotificationsUseCase: GetUserNotificationsUseCase,
    private val analytics: Analytics,
    private val context: Context,
    private val configManager: ConfigManager,
    private val provideRemoveUserNotificationsByTypeUseCase: ProvideRemoveUserNotificationsByTypeUseCase,
    private val provideApplicationToDisabledUseCase: ProvideApplicationToDisabledUseCase,
    private val isShowAppReviewUseCase: IsShowAppReviewUseCase,
    private val provideAppReviewRequestEnabledUseCase: ProvideAppReviewRequestEnabledUseCase
) : BaseViewModel(router) {

    /**
     * Holds the selected tab. A state flow ignores a value equal to the current one, so clicking
     * the tab already shown neither reloads the list nor tracks analytics again.
     */
    private val _type = MutableStateFlow(type)

    private var job: Job? = null

    private val _notification = MutableLiveData<Boolean>()
    val notification: LiveData<Boolean> = _notification
    private val _spam = MutableLiveData<Boolean>()
    val spam: LiveData<Boolean> = _spam
    val type: LiveData<NotificationType>
        get() = _type.asLiveData()

    private val _showDisableDialog = SingleLiveEvent<NotificationItem>()
    val showDisableDialog: LiveData<NotificationItem> = _showDisableDialog

    /**
     * flatMapLatest cancels the previous type's stream when the tab changes, so old results never
     * reach the list. postValue is used because flowOn puts the upstream steps on
     * Dispatchers.Default. A failed result gives an empty list, and entries whose toItem returns
     * null are dropped. For example, 5 entries with one unmappable give 4 items.
     */
    val data: LiveData<List<NotificationItem>> = _type
        .onEach { _showProgress.postValue(true) }
        .flatMapLatest { getUserNotificationsUseCase(GetUserNotificationsUseCase.Params(it, false)) }
        .map { notifications ->
            ArrayList<NotificationItem>().apply {
                notifications.getOrElse(emptyList()).forEach { notification ->
                    notification.toItem(context)?.let { add(it) }
                }
            }
        }
        .onEach { _showProgress.postValue(false) }
        .flowOn(Dispatchers.Default)
        .asLiveData()
    /**
     * This and showList both derive from data, so once data emits exactly one of them is true.
     */
    val showEmptyPlaceholder = data.map {
        it.isEmpty()
    }
    val showList = data.map {
        it.isNotEmpty()
    }

    /**
     * Counts application entries for the badge whatever tab is selected. distinctUntilChanged
     * skips repeated equal results before counting, and a failed result counts as 0.
     */
    val blockedCount = getUserNotificationsUseCase.invoke(
        GetUserNotificationsUseCase.Params(
            NotificationType.Application,
            false
        )
    )
        .distinctUntilChanged()
        .map {
            it.getOrElse(emptyList()).size
        }
        .asLiveData()

    /**
     * Unlike the other queries, Params gets only the type here and relies on the second argument's
     * default.
     */
    val spamCount = getUserNotificationsUseCase.invoke(
        GetUserNotificationsUseCase.Params(
            NotificationType.Web
        )
    )
        .distinctUntilChanged()
        .map {
            it.getOrElse(emptyList()).size
        }
        .asLiveData()

    /**
     * A state flow gives its current value to a new collector first, so the initial tab is tracked
     * and both tab flags are set at once.
     */
    init {
        viewModelScope.launch {
            _type.collect { currentType ->
                // Log analytics
                analytics.track(
                    if (currentType == NotificationType.Application) {
                        "Notifications_history"
                    } else {
                        "Spam_history"
                    }
                )

                _notification.value = currentType == NotificationType.Application
                _spam.value = currentType == NotificationType.Web
            }
        }
    }

    /**
     * The review check runs on every click, even when the type did not change.
     */
    fun onTabClicked(type: NotificationType) {
        _type.tryEmit(type)
        viewModelScope.launch {
            if (isShowAppReviewUseCase.invoke(NoParams).getOrElse(false)) {
                _showInAppReviewDialog.call()
            }
        }
    }

    fun onCleanAllClicked() {
        val currentType = _type.value

        analytics.track(if (currentType == NotificationType.Application) "NotificationsCleanAll_history" else "SpamCleanAll_history")

        viewModelScope.launch {
            // spamCount only collects while it has an active observer, so its value can still be
            // null here. Null is treated as 0, which rules out the review request.
            val spamCountValue = spamCount.value ?: 0
            val pushTypeRequestValue = configManager.getLong("rate_push_type_request")
                .toInt()
            // A config value of 2 allows either tab, 0 allows only the web tab, and any other
            // value allows only the application tab. For example, a value of 1 while the web tab
            // is shown skips the review request. In every case at least one web entry is required.
            if (spamCountValue > 0 && (pushTypeRequestValue == 2 || currentType == when (pushTypeRequestValue) {
                    0 -> NotificationType.Web
                    else -> NotificationType.Application
                })
            ) {
                provideAppReviewRequestEnabledUseCase(true)
                if (isShowAppReviewUseCase.invoke(NoParams).getOrElse(false)) {
                    _showInAppReviewDialog.call()
                }
            }
            // Deletion runs after the review step in the same coroutine, so the count checked
            // above was read before these entries were removed.
            provideRemoveUserNotificationsByTypeUseCase(currentType)
        }
    }

    fun onAppsBlockedClicked() {
        analytics.track("BlockedApps_history")
        router.navigateTo(Screens.appsBlocked(true))
    }

    /**
     * Passes the item's package to the use case that marks the app as disabled.
     */
    fun onDisableConfirmed(notification: NotificationItem) {
        analytics.track("NotificationsDisable_history")
        viewModelScope.launch {
            provideApplicationToDisabledUseCase(notification.appPackage)
        }
    }

}
