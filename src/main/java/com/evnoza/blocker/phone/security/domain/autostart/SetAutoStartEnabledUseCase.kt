/*
 * Passes the given Boolean straight to SettingsRepository.setAutoStart;
 * ProvideAutoStartEnabledUseCase observes the same repository through isAutoStarted.
 */
package com.evnoza.blocker.phone.security.domain.autostart

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetAutoStartEnabledUseCase(
    private val repository: SettingsRepository
) : UseCase<Boolean, Unit>() {

    override suspend fun executeOnBackground(params: Boolean) {
        repository.setAutoStart(params)
    }

}
