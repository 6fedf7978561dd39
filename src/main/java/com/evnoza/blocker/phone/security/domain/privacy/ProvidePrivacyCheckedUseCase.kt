/*
 * Stores the boolean parameter as the privacy-accepted flag through the settings repository.
 */
package com.evnoza.blocker.phone.security.domain.privacy

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvidePrivacyCheckedUseCase(
    private val repository: SettingsRepository
) :
    UseCase<Boolean, Unit>() {
    /**
     * The expression body returns the setter's result, which must be Unit to fit the declared
     * type.
     */
    override suspend fun executeOnBackground(params: Boolean) =
        repository.setPrivacyAccepted(params)
}
