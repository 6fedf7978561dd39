/*
 * Backs the dialog for choosing how long notification history is kept. On creation it reads the
 * stored period in viewModelScope; if that value is not one of the allowed periods, it saves the
 * default, prunes old notifications and uses the default instead. The result is published through
 * periods. onTimeSelected only records a pending choice. onOkClicked saves that choice and prunes
 * in applicationScope, outside viewModelScope, so clearing the view model does not cancel the
 * write, and it then fires close.
 */
package com.evnoza.blocker.phone.security.presentation.dialog.historystorage

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.history_period.ProvideHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.history_period.SetHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideClearOldestNotificationsUseCase
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.router.AppRouter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HistoryStorageViewModel(
    router: AppRouter,
    private val analytics: Analytics,
    private val applicationScope: CoroutineScope,
    private val provideClearOldestNotificationsUseCase: ProvideClearOldestNotificationsUseCase,
    private val provideHistoryStorageTimeUseCase: ProvideHistoryStorageTimeUseCase,
    private val setHistoryStorageTimeUseCase: SetHistoryStorageTimeUseCase,
) : BaseViewModel(router) {

    /**
     * selected stays -1 until the stored period has loaded in init, and periods always carries the
     * full allowed set.
     */
    private val _periods = MutableLiveData(
        Data(selected = -1, periods = Constants.NOTIFICATION_HISTORY_STORAGE_PERIODS)
    )
    val periods: LiveData<Data> get() = _periods

    /**
     * A single-shot event, so each OK press is delivered as one close and is not replayed to a new
     * observer.
     */
    private val _close = SingleLiveEvent<Unit>()
    val close: LiveData<Unit> get() = _close

    /**
     * Pending choice, applied only on OK; stays 0 until the stored value loads, and OK before that
     * closes without saving.
     */
    private var time: Int = 0

    init {
        viewModelScope.launch {
            // A failed read becomes -1, which takes the fallback branch below unless the allowed
            // set happens to contain -1.
            val timeRetrieved = provideHistoryStorageTimeUseCase(NoParams).getOrElse(-1)
            val realTime = if (Constants.NOTIFICATION_HISTORY_STORAGE_PERIODS.contains(timeRetrieved)) {
                timeRetrieved
            } else {
                // Stored period is unknown: fall back to the default period and prune accordingly
                setHistoryStorageTimeUseCase(Constants.DEFAULT_NOTIFICATION_HISTORY_PERIOD)
                provideClearOldestNotificationsUseCase(NoParams)

                Constants.DEFAULT_NOTIFICATION_HISTORY_PERIOD
            }

            _periods.value = Data(
                selected = realTime,
                periods = Constants.NOTIFICATION_HISTORY_STORAGE_PERIODS
            )
            time = realTime
        }
    }

    fun onOkClicked() {
        if (time == 0) {
            _close.call()
            return
        }
        analytics.track(Analytics.Event.Screen.HistoryStoragePeriod.StoragePeriodSelectConfirm, bundleOf(
            Analytics.Event.Param.Period to time
        ))

        // close fires only after both the save and the prune have returned, so the dialog stays
        // open until the new period is stored.
        applicationScope.launch {
            setHistoryStorageTimeUseCase(time)
            provideClearOldestNotificationsUseCase(NoParams)

            _close.call()
        }
    }

    /**
     * A null selection is ignored, and a non-null value is accepted as is without checking it
     * against the allowed set.
     */
    fun onTimeSelected(time: Int?) {
        if (time == null) return

        analytics.track(Analytics.Event.Screen.HistoryStoragePeriod.HistoryStoragePeriodSelect, bundleOf(
            Analytics.Event.Param.Period to time
        ))

        this.time = time
    }

    /**
     * UI state for the period list: the currently selected period and every choice offered.
     */
    data class Data(
        val selected: Int,
        val periods: Set<Int>
    )

}
