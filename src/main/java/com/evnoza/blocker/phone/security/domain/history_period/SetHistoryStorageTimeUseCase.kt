/*
 * Stores a notification history period in the settings repository, which
 * ProvideHistoryStorageTimeUseCase later reads back.
 */
package com.evnoza.blocker.phone.security.domain.history_period

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetHistoryStorageTimeUseCase(private val repository: SettingsRepository) :
    UseCase<Int, Unit>() {

    override suspend fun executeOnBackground(params: Int) {
        // The Int goes through unchanged, and the return only yields the repository call's Unit.
        return repository.setNotificationHistoryPeriod(params)
    }
}
