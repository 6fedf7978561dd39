/*
 * Decides which screen the app opens on after the splash, and reports launch timing and
 * subscription events along the way. `init` first waits for remote config and the install tracker,
 * bounded by a 5-second timeout. It then reads the first-launch flag, the privacy consent and the
 * stored use mode. Depending on these, it checks either Play Billing purchases or a web
 * subscription tied to a stored email. The use mode and push mode are saved from what it finds,
 * and the router gets a new root screen. Every route sends users who have not accepted privacy to
 * the privacy screen first, passing the screen they would otherwise reach.
 */
package com.evnoza.blocker.phone.security.presentation.screen.splash

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.getFreeTrialDays
import com.evnoza.blocker.phone.security.common.getPriceAmountMicros
import com.evnoza.blocker.phone.security.common.getPriceCurrencyCode
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.billing.BillingClientWrapper
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.entity.isActive
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.ProvideEnvironmentUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideFirstLaunchUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideSubAppStateUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetFirstTimeLaunchUseCase
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetSubAppSentStateUseCase
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.entity.getOrThrow
import com.evnoza.blocker.phone.security.domain.privacy.ProvidePrivacyStateUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.tenjin.android.TenjinSDK
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.firstOrNull

class SplashViewModel(
    router: AppRouter,
    private val tracker: Tracker,
    private val analytics: Analytics,
    private val configManager: ConfigManager,
    private val billingClientWrapper: BillingClientWrapper,
    private val provideUseModeTypeUseCase: ProvideUseModeTypeUseCase,
    private val setUseModeTypeUseCase: SetUseModeTypeUseCase,
    private val provideEnvironmentUseCase: ProvideEnvironmentUseCase,
    private val providePrivacyStateUseCase: ProvidePrivacyStateUseCase,
    private val provideFirstLaunchUseCase: ProvideFirstLaunchUseCase,
    private val provideSubscriptionUseCase: ProvideSubscriptionUseCase,
    private val setFirstTimeLaunchUseCase: SetFirstTimeLaunchUseCase,
    private val provideSubAppStateUseCase: ProvideSubAppStateUseCase,
    private val setSubAppSentStateUseCase: SetSubAppSentStateUseCase,
    private val provideProtectionStateUseCase: ProvideProtectionStateUseCase,
    private val provideSubscriptionEmailUseCase: ProvideSubscriptionEmailUseCase,
    private val setPushModeTypeUseCase: SetPushModeTypeUseCase,
) : BaseViewModel(router) {

    /**
     * Emits the tracker's install id once, only after `initTracker` has finished, so observers get
     * a value only after the tracker was waited for or the wait timed out.
     */
    private val _userId = SingleLiveEvent<String>()
    val userId: LiveData<String>
        get() = _userId

    /**
     * Null while the tracker has no SDK instance; the `SubSuccess_app` call on it is then skipped,
     * but the analytics event is still sent.
     */
    private val tenjinSDK: TenjinSDK?
        get() = tracker.tenjin

    init {
        init()
    }

    override fun init() {
        super.init()

        viewModelScope.launch {
            // The loader duration, in whole seconds, becomes part of the event name; for example,
            // 2.6 s gives `LoaderCompletion_FirstStart_3`.
            val trackDuration = initTracker()

            // A missing flow value or a failed result counts as a first launch.
            val isFirstLaunch = provideFirstLaunchUseCase(NoParams).firstOrNull().getOrElse(true)
            _userId.setValue(tracker.installGuid)
            if (isFirstLaunch) {
                analytics.track("LoaderCompletion_FirstStart_$trackDuration")
            } else {
                analytics.track("LoaderCompletion_NextStart_$trackDuration")
            }
            // The flag is stored only after it was read, so the event above describes this launch
            // and not the next one.
            setFirstTimeLaunchUseCase(NoParams)
            analytics.track("LoaderCompletion_onboarding")
            val privacy = providePrivacyStateUseCase(NoParams)
            val isPrivacyAccepted = privacy.getOrElse(false)

            // With no stored mode, the app takes the subscription-check path rather than demo.
            val useModeType = provideUseModeTypeUseCase(NoParams).firstOrNull().getOrElse(UseModeType.None)
            // Any exception thrown while routing or checking subscriptions falls back to
            // onboarding, or to privacy when consent is missing.
            try {
                when (useModeType) {
                    UseModeType.None, UseModeType.Subscription -> {
                        val email: String? = provideSubscriptionEmailUseCase(NoParams).getOrNull()
                        // With no stored web-subscription email, the install referrer decides
                        // whether the user is sent to web-subscription onboarding or to the Play
                        // Billing check.
                        if (email.isNullOrEmpty()) {
                            val referrer = tracker.installReferrer ?: ""
                            if (referrer.contains("websub=true")) {
                                if (isPrivacyAccepted)
                                    router.newRootScreen(Screens.onboarding("web-subscription"))
                                else
                                    router.newRootScreen(Screens.privacy("onboarding"))
                            } else {
                                checkGoogleSubscriptions(isPrivacyAccepted)
                            }
                        } else {
                            checkWebSubscription(email, isPrivacyAccepted)
                        }
                    }
                    UseModeType.Demo -> {
                        if (isPrivacyAccepted)
                            router.newRootScreen(Screens.home())
                        else
                            router.newRootScreen(Screens.privacy("dashboard"))
                    }
                }
            } catch (e: Throwable) {
                if (isPrivacyAccepted)
                    router.newRootScreen(Screens.onboarding())
                else
                    router.newRootScreen(Screens.privacy("onboarding"))
            }
        }
    }

    /**
     * Looks up product details only for the distinct product ids across all purchases, as
     * subscriptions. `handlePurchases` runs whatever the result. If either list is empty, the
     * subscription state is cleared and the user goes to onboarding; otherwise the user goes to
     * home.
     */
    private suspend fun checkGoogleSubscriptions(isPrivacyAccepted: Boolean) {
        val purchases = billingClientWrapper.getPurchases()
        val products = if (purchases.isEmpty()) emptyList()
        else billingClientWrapper.getProducts(purchases.map { it.products }.flatten().distinct().toTypedArray(), type = "subs")
        billingClientWrapper.handlePurchases()
        if (purchases.isEmpty() || products.isEmpty()) {
            // Protection is switched off and the push mode is set to prompt turning it back on,
            // because no subscription backs it.
            provideProtectionStateUseCase(false)
            setUseModeTypeUseCase(UseModeType.None)
            setPushModeTypeUseCase(NotificationModeType.TurnProtection)

            if (isPrivacyAccepted) {
                router.newRootScreen(Screens.onboarding())
            } else {
                router.newRootScreen(Screens.privacy("onboarding"))
            }
        } else {
            setUseModeTypeUseCase(UseModeType.Subscription)
            setPushModeTypeUseCase(NotificationModeType.General)
            val subAppSent = provideSubAppStateUseCase(NoParams).getOrElse(false)
            // Only the first purchase and first product are checked. The event fires once, when
            // the purchase is at least the trial length old; for example, bought 8 days ago with a
            // 7-day trial gives 8 >= 7.
            if (!subAppSent && TimeUnit.MILLISECONDS.toDays(Date().time - purchases[0].purchaseTime) >= products[0].getFreeTrialDays()) {
                // Micros are converted to currency units; for example, 4_990_000 becomes 4.99, and
                // its rounded integer value, 5, is sent to the SDK.
                val totalPrice = 1.0 * products[0].getPriceAmountMicros() / 1_000_000

                tenjinSDK?.eventWithNameAndValue("SubSuccess_app", totalPrice.roundToInt())
                analytics.track("SubSuccess_app", bundleOf(
                    "sub_price" to totalPrice.roundToInt(),
                    "value" to totalPrice,
                    "currency" to products[0].getPriceCurrencyCode(),
                ))
                // Marks the event as sent, so later launches skip it even when the trial condition
                // still holds.
                setSubAppSentStateUseCase(NoParams)
            }

            if (isPrivacyAccepted) {
                router.newRootScreen(Screens.home())
            } else {
                router.newRootScreen(Screens.privacy("dashboard"))
            }
        }
    }

    private suspend fun checkWebSubscription(email: String, isPrivacyAccepted: Boolean) {
        // Any failure while checking is treated like an active subscription
        try {
            val subscription = provideSubscriptionUseCase(email)
            // An inactive subscription resets the mode and returns early. An active one, and a
            // throwing `getOrThrow`, both fall through to the subscription path below.
            if (!subscription.getOrThrow().isActive) {
                provideProtectionStateUseCase(false)
                setUseModeTypeUseCase(UseModeType.None)
                setPushModeTypeUseCase(NotificationModeType.TurnProtection)

                if (isPrivacyAccepted) {
                    // Users whose web subscription has lapsed are sent back to the
                    // web-subscription screen, with the dashboard as the next step.
                    router.newRootScreen(Screens.webSubscription(nextScreen = "dashboard"))
                } else {
                    router.newRootScreen(Screens.privacy("web-subscription"))
                }
                return
            }
        } catch (_: Throwable) {}

        setUseModeTypeUseCase(UseModeType.Subscription)
        setPushModeTypeUseCase(NotificationModeType.General)

        if (isPrivacyAccepted) {
            router.newRootScreen(Screens.home())
        } else {
            router.newRootScreen(Screens.privacy("dashboard"))
        }
    }

    /**
     * Returns the elapsed seconds, rounded, including time lost to a timeout or failure. Any
     * exception, including the 5000 ms timeout that covers both config fetches and the tracker
     * wait, is swallowed, so routing always goes ahead.
     */
    private suspend fun initTracker(): Int {
        val startDate = Date()
        try {
            withTimeout(LOADING_LIMIT) {
                val fetchStartDate = Date()
                configManager.fetch()
                analytics.track("fetch_config", bundleOf("duration" to Date().time - fetchStartDate.time))

                val startFetchInstall = Date()
                // Captured before polling, so `fetch_install` is recorded only on launches where
                // the tracker had to be waited for.
                val isInitialized = tracker.isInitialized
                // Polls every 50 ms; only the surrounding timeout ends the loop if the tracker
                // never initializes.
                while (!tracker.isInitialized) {
                    withContext(Dispatchers.IO) {
                        delay(50)
                    }
                }

                val referrer = tracker.installReferrer
                // A referrer containing `devtracking=true` switches the app to the development
                // environment before the second config fetch.
                if (referrer.orEmpty().contains("devtracking=true")) {
                    provideEnvironmentUseCase(Environment.Development)
                }

                if (!isInitialized) {
                    analytics.track("fetch_install", bundleOf("duration" to Date().time - startFetchInstall.time))
                }

                val finalStartFetchDate = Date()
                // Config is fetched a second time after the install referrer is known and the
                // environment may have changed.
                configManager.fetch()
                analytics.track("fetch_config", bundleOf("duration" to Date().time - finalStartFetchDate.time))
            }
        } catch (_: Throwable) {
            // Do nothing
        }

        // Milliseconds to seconds, rounded; for example, 5012 ms becomes 5.
        return (1f * (Date().time - startDate.time) / 1000).roundToInt()
    }

    companion object {
        /**
         * Milliseconds, passed to `withTimeout`.
         */
        private const val LOADING_LIMIT = 5000L
    }
}
