/*
 * Exposes the first-launch flag as a flow straight from the settings repository, with no
 * parameters and no changes to the values. Collectors receive whatever the repository emits.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import kotlinx.coroutines.flow.Flow

class ProvideFirstLaunchUseCase(
    private val repository: SettingsRepository,
) : FlowUseCase<NoParams, Boolean>() {
    override fun executeOnBackground(params: NoParams): Flow<Boolean> {
        return repository.isFirstTimeLaunch()
    }
}
