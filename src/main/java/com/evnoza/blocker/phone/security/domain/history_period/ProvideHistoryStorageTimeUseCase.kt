/*
 * Returns the stored notification history period from the settings repository unchanged; NoParams
 * marks that no input is needed.
 */
package com.evnoza.blocker.phone.security.domain.history_period

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideHistoryStorageTimeUseCase(private val repository: SettingsRepository) :
    UseCase<NoParams, Int>() {
    override suspend fun executeOnBackground(params: NoParams): Int {
        // Whatever value SetHistoryStorageTimeUseCase last stored is read here.
        return repository.getNotificationHistoryPeriod()
    }
}
