/*
 * Asks the subscription repository for the web subscription that belongs to an email. The device
 * is identified by the tracker's install guid and the current environment's app guid. When the
 * install guid is missing, the tracker SDK's timing data goes along as debug info; otherwise debug
 * info stays null.
 */
package com.evnoza.blocker.phone.security.domain.web_subscription

import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideSubscriptionUseCase(
    private val tracker: Tracker,
    private val settingsRepository: SettingsRepository,
    private val subscriptionRepository: WebSubscriptionRepository,
) : UseCase<String, WebSubscription?>() {
    override suspend fun executeOnBackground(params: String): WebSubscription? {
        val env = settingsRepository.getEnvironment()
        var installGuid = tracker.installGuid
        var debugInfo: DebugInfo? = null
        // Without an install guid, tracker SDK timings are sent for diagnostics
        if (installGuid.isNullOrEmpty()) {
            val sdkData = tracker.sdkData
            // If sdkData is null, all three timing fields are null, but the DebugInfo is still
            // sent with the fixed version name.
            debugInfo = DebugInfo(
                appVersionName = "1.1.7",
                sdkFirstInitTime = sdkData?.sdkFirstInitTime,
                installSentTime = sdkData?.installSentTime,
                installBeginTime = sdkData?.installBeginTime
            )
        }
        return subscriptionRepository.getWebSubscription(
            email = params,
            installGuid = installGuid ?: "",
            appGuid = env.appGuid,
            debugInfo = debugInfo
        )
    }
}
