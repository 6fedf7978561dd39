/*
 * Reports the stored privacy-accepted flag. It takes NoParams and returns the settings
 * repository's answer from its suspending background method.
 */
package com.evnoza.blocker.phone.security.domain.privacy

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvidePrivacyStateUseCase(
    private val repository: SettingsRepository
) :
    UseCase<NoParams, Boolean>() {
    override suspend fun executeOnBackground(params: NoParams): Boolean =
        repository.isPrivacyAccepted()
}
