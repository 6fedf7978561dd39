/*
 * Saves the chosen use mode into the settings repository and returns nothing to the caller.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetUseModeTypeUseCase(private val repository: SettingsRepository) :
    UseCase<UseModeType, Unit>() {
    override suspend fun executeOnBackground(params: UseModeType) {
        // Any UseModeType value is forwarded as given, without validation.
        repository.setUseModeType(params)
    }
}
