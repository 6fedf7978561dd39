/*
 * Checks whether the stored use mode has lost access and, if so, turns protection off. For Demo it
 * compares the stored expiry date with now. For Subscription it checks the web subscription when
 * an email is stored, and otherwise the store purchases. When access is gone, Demo gets its expiry
 * set to now, while Subscription is reset to None and the router opens a new root screen.
 * Protection is then disabled and a notification mode is set. The result is true only in that
 * case.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.billing.BillingClientWrapper
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.entity.isActive
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class ProvideExpireDemoModeOrSubscriptionUseCase(
    private val router: AppRouter,
    private val tracker: Tracker,
    private val settingsRepository: SettingsRepository,
    private val billingClientWrapper: BillingClientWrapper,
    private val webSubscriptionRepository: WebSubscriptionRepository
) : UseCase<NoParams, Boolean>() {

    override suspend fun executeOnBackground(params: NoParams): Boolean {
        // If the flow completes without emitting, the mode counts as None, so the method returns
        // false without changing anything.
        val useModeType = settingsRepository.getUseModeType().firstOrNull() ?: UseModeType.None
        var demoExpired = false
        val currentDate = java.util.Date()

        when (useModeType) {
            UseModeType.Demo -> {
                val expiredIn = settingsRepository.getDemoModeExpiredIn()
                // A missing expiry counts as expired. For example, an expiry of 10:00 checked at
                // 10:05 makes before() true, so the demo is expired.
                demoExpired = expiredIn?.before(currentDate) ?: true
            }

            UseModeType.Subscription -> {
                try {
                    val webSubEmail = settingsRepository.getWebSubscriptionEmail()

                    val env = settingsRepository.getEnvironment()
                    if (!webSubEmail.isNullOrEmpty()) {
                        val installGuid = tracker.installGuid
                        var debugInfo: DebugInfo? = null
                        // Debug details are built only when the tracker has no install id;
                        // otherwise null is sent with the request.
                        if (installGuid.isNullOrEmpty()) {
                            val trackerSdkData = tracker.sdkData
                            debugInfo = DebugInfo(
                                appVersionName = "1.1.7",
                                sdkFirstInitTime = trackerSdkData?.sdkFirstInitTime,
                                installSentTime = trackerSdkData?.installSentTime,
                                installBeginTime = trackerSdkData?.installBeginTime
                            )
                        }

                        // An empty string is sent in place of a missing install id.
                        val webSubscription =
                            webSubscriptionRepository.getWebSubscription(
                                webSubEmail,
                                installGuid ?: "",
                                env.appGuid,
                                debugInfo
                            )
                        // Access is lost when the returned subscription is not active by the
                        // isActive extension.
                        demoExpired = !webSubscription.isActive
                    } else {
                        val purchases = billingClientWrapper.getPurchases()
                        // With no web email, an empty purchase list from the billing client counts
                        // as expired.
                        demoExpired = purchases.isEmpty()
                    }
                } catch (e: Exception) {
                    // Any failure in these checks is only logged and leaves demoExpired false, so
                    // nothing is reset and false is returned.
                    Timber.e(e)
                }
            }

            else -> {
                //Do nothing
            }
        }

        if (!demoExpired) return false

        when (useModeType) {
            UseModeType.Demo -> {
                // Storing now as the expiry means later calls see a date before their current time
                // and keep treating the demo as expired.
                settingsRepository.setDemoModeExpiredIn(currentDate)
            }

            UseModeType.Subscription -> {
                settingsRepository.setUseModeType(UseModeType.None)
                // The email is read again to choose the screen: the web-subscription flow if an
                // email is stored, the purchase screen if not.
                val isWebSubscription = !settingsRepository.getWebSubscriptionEmail().isNullOrEmpty()
                router.newRootScreen(if (isWebSubscription) Screens.webSubscription(nextScreen = "dashboard") else Screens.purchase())
            }

            else -> {
                //Do nothing
            }
        }
        // Reached only for Demo or Subscription, because any other mode leaves demoExpired false
        // and returns at the check above.
        settingsRepository.setProtect(false)
        settingsRepository.setNotificationModeType(NotificationModeType.TurnProtection)
        return true
    }
}
