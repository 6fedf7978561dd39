/*
 * Records in settings that the sub app was sent successfully, and takes no input.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetSubAppSentStateUseCase(private val repository: SettingsRepository) :
    UseCase<NoParams, Unit>() {
    override suspend fun executeOnBackground(params: NoParams) {
        // Repeated calls repeat the same write, and nothing checks the stored state first.
        repository.setSubAppSentSuccess()
    }
}
