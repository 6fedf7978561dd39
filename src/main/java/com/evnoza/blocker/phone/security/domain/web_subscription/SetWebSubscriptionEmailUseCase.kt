/*
 * Saves the given email as the web subscription email in settings through the suspend UseCase
 * path; it pairs with the getter and listener used by ProvideSubscriptionEmailUseCase.
 */
package com.evnoza.blocker.phone.security.domain.web_subscription

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetWebSubscriptionEmailUseCase (
    private val settingsRepository: SettingsRepository,
) : UseCase<String, Unit>() {
    override suspend fun executeOnBackground(params: String) {
        settingsRepository.setWebSubscriptionEmail(params);
    }
}
