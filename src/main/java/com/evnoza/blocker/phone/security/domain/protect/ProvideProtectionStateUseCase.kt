/*
 * Writes the boolean parameter as the protection setting through the settings repository's
 * setProtect, returning Unit.
 */
package com.evnoza.blocker.phone.security.domain.protect

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideProtectionStateUseCase(
    private val repository: SettingsRepository
) :
    UseCase<Boolean, Unit>() {
    override suspend fun executeOnBackground(params: Boolean) =
        repository.setProtect(params)
}
