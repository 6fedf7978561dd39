/*
 * Backs the settings screen: taps become analytics events and router navigation, or one-shot
 * LiveData events that the view turns into dialogs, browser and email intents, clipboard copies
 * and toasts. At construction it collects the subscription email flow in viewModelScope. Each
 * emission stores the email and rebuilds webSubscriptionLiveData. That rebuild first publishes a
 * loading placeholder, then fetches the subscription for the email, then publishes status and
 * renewal text, using an error string for any part it could not get. The stored email is also read
 * by the manage and copy handlers, so they act on the value the flow emitted last.
 */
package com.evnoza.blocker.phone.security.presentation.screen.settings

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.toHuman
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsViewModel(
    router: AppRouter,
    private val context: Context,
    private val analytics: Analytics,
    private val provideSubscriptionUseCase: ProvideSubscriptionUseCase,
    provideSubscriptionEmailUseCase: ProvideSubscriptionEmailUseCase,
) : BaseViewModel(router) {

    data class WebSubInfo(
        val email: String,
        val premiumState: String,
        val renewDate: String,
    )

    data class TextToCopy(
        val text: String,
        val title: String,
    )

    /**
     * Holds the value from the email flow's latest emission. It stays null until the first
     * emission, and while it is null onEmailClicked does nothing.
     */
    private var email: String? = null

    private val _webSubscriptionLiveData = MutableLiveData<WebSubInfo?>()
    private val _showHistoryStoragePeriodActionLiveEvent = SingleLiveEvent<Unit>()
    private val _navigateToUrlActionLiveEvent = SingleLiveEvent<String>()
    private val _navigateToEmailActionLiveEvent = SingleLiveEvent<String>()
    private val _copyTextToClipboardActionLiveEvent = SingleLiveEvent<TextToCopy>()
    private val _showToastActionLiveEvent = SingleLiveEvent<String>()

    /**
     * This block sits after the backing fields. viewModelScope may run the collector at once, so
     * updateWebSubViews needs _webSubscriptionLiveData to exist already.
     */
    init {
        provideSubscriptionEmailUseCase.execute()
            .onEach {
                email = it
                updateWebSubViews()
            }.launchIn(viewModelScope)
    }

    val webSubscriptionLiveData: LiveData<WebSubInfo?>
        get() = _webSubscriptionLiveData

    val showHistoryStoragePeriod: LiveData<Unit>
        get() = _showHistoryStoragePeriodActionLiveEvent

    val navigateToUrlActionLiveEvent: LiveData<String>
        get() = _navigateToUrlActionLiveEvent

    val navigateToEmailActionLiveEvent: LiveData<String>
        get() = _navigateToEmailActionLiveEvent

    val copyTextToClipboardActionLiveEvent: LiveData<TextToCopy>
        get() = _copyTextToClipboardActionLiveEvent

    val showToastActionLiveEvent: LiveData<String>
        get() = _showToastActionLiveEvent

    private suspend fun updateWebSubViews() {
        // Copies the field into a local so the smart cast holds, and so the same email is used
        // across the suspending fetch even if the field changes meanwhile.
        val email = email
        // With no email there is no subscription section, so null tells the view to hide it.
        if (email.isNullOrEmpty()) {
            _webSubscriptionLiveData.value = null
            return
        }
        val gettingData = context.getString(R.string.webSub_gettingData_msg)
        val gettingError = context.getString(R.string.webSub_gettingData_error)

        // Show a loading placeholder until the subscription is fetched
        _webSubscriptionLiveData.value = WebSubInfo(email, gettingData, gettingData)
        // This suspends inside onEach, so the flow's emissions are handled one after another: a
        // new email is not processed until this fetch finishes.
        val res = provideSubscriptionUseCase(email)
        val webSubs = res.getOrNull()

        // A failed result and a missing status both fall back to the error text.
        val premiumState = webSubs?.status?.toHuman(context.resources) ?: gettingError
        // A malformed date makes the parse throw, and a missing date returns null. Both cases end
        // in the error text.
        val renewDate = try {
            getRenewDateStr(webSubs)
        } catch (th: Throwable) {
            null
        } ?: gettingError

        _webSubscriptionLiveData.value = WebSubInfo(email, premiumState, renewDate)
    }

    fun onWebSubscriptionClicked() {
        router.navigateTo(Screens.webSubscription())
    }

    fun onPermissionsClicked() {
        analytics.track("Access_settings")
        router.navigateTo(Screens.permissions())
    }

    fun onBlockClicked() {
        analytics.track("BlockedApps_settings")
        router.navigateTo(Screens.appsBlocked(false))
    }

    fun onHideOngoingNotificationsClicked() {
        analytics.track("OngoingNotifications_settings")
        router.navigateTo(Screens.hideOngoingNotifications())
    }

    fun onHistoryStorageClicked() {
        analytics.track("HistoryStoragePeriod_settings")
        // Fires a Unit event with no payload, which the view shows as the storage-period picker.
        _showHistoryStoragePeriodActionLiveEvent.call()
    }

    fun onContactUsClicked() {
        _navigateToEmailActionLiveEvent.value = "support@callguard.example"
    }

    fun onManageClicked() {
        _navigateToUrlActionLiveEvent.value = "https://manage.example/?e=%s".format(
            Uri.encode(email)
        )
    }

    fun onEmailClicked() {
        // Copies the email and shows the toast together, but only once an email is known.
        email?.let {
            _copyTextToClipboardActionLiveEvent.value =
                TextToCopy(
                    text = it,
                    title = context.getString(R.string.webSub_copiedEmail_title)
                )
            _showToastActionLiveEvent.value =
                context.getString(R.string.webSub_emailIsCopied_msg)
        }
    }

    /**
     * Returns null when there is no subscription or no next-charge date. Otherwise it parses a
     * year-month-day string, formats it as a localized date that includes the year, and inserts it
     * into the renew-date message.
     */
    private fun getRenewDateStr(webSub: WebSubscription?): String? {
        val renewDate = webSub
            ?.dateNextCharge
            ?.let {
                // Parsing uses the default time zone, so the result is midnight local time. It
                // throws on malformed text, and the caller catches that.
                val parsedDate = SimpleDateFormat("yyyy-MM-dd").parse(it)
                DateUtils.formatDateTime(
                    context,
                    parsedDate.time,
                    DateUtils.FORMAT_SHOW_YEAR
                )
            }
            ?: return null

        return context.getString(R.string.webSub_renewDate_msg, renewDate)
    }
}
