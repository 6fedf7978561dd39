/*
 * Offers two ways to read the web subscription email kept in settings: a one-off suspend read
 * through the UseCase base class, and a Flow for observing the value over time.
 */
package com.evnoza.blocker.phone.security.domain.web_subscription

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

import kotlinx.coroutines.flow.Flow

class ProvideSubscriptionEmailUseCase (
    private val settingsRepository: SettingsRepository,
) : UseCase<NoParams, String?>() {
    override suspend fun executeOnBackground(params: NoParams): String? {
        return settingsRepository.getWebSubscriptionEmail();
    }

    /**
     * Returns the repository's flow directly, so the caller decides when to collect it.
     */
    fun execute(): Flow<String?> {
        return settingsRepository.listenWebSubscriptionEmail();
    }
}
