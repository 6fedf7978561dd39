/*
 * Fetches a subscription over HTTP. It picks a config key based on the current environment, reads
 * the endpoint URL from ConfigManager under that key, and calls the Retrofit service. The lookup
 * fields and optional debug times go out as query values, and the response is mapped into the
 * app's WebSubscription type.
 */
package com.evnoza.blocker.phone.security.data.source.websubscription.remote

import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo
import com.evnoza.blocker.phone.security.data.entity.remote.toWebSubscription
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionDataSource
import com.evnoza.blocker.phone.security.domain.entity.Environment

class WebSubscriptionRemoteDataSource(
    private val service: WebSubscriptionService,
    private val configManager: ConfigManager,
    private val settingsRepository: SettingsRepository,
) : WebSubscriptionDataSource {
    override suspend fun getWebSubscription(
        email: String?,
        installGuid: String?,
        appGuid: String?,
        debugInfo: DebugInfo?
    ): WebSubscription? {
        // The environment is read on every call. Development selects the _dev key, and any other
        // environment uses the plain key.
        val configKey = if (settingsRepository.getEnvironment() == Environment.Development) {
            "websub_checking_endpoint_dev"
        } else {
            "websub_checking_endpoint"
        }
        // If debugInfo is null, all four debug arguments are null, and Retrofit leaves null query
        // values out of the URL. Failures from the service are not caught here and reach the
        // caller.
        return service.getWebSubscription(
            endpoint = configManager.getString(configKey),
            email = email,
            installGuid = installGuid,
            appGuid = appGuid,
            versionName = debugInfo?.appVersionName,
            sdkFirstInitTime = debugInfo?.sdkFirstInitTime,
            installSentTime = debugInfo?.installSentTime,
            installBeginTime = debugInfo?.installBeginTime,
        ).toWebSubscription()
    }

}
