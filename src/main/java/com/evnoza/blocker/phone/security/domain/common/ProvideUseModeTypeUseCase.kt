/*
 * Passes through the settings repository's use-mode flow unchanged. Observers can react to mode
 * changes, such as the reset to None done by the expiry check in this package.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import kotlinx.coroutines.flow.Flow

class ProvideUseModeTypeUseCase(
    private val repository: SettingsRepository,
) : FlowUseCase<NoParams, UseModeType>() {

    override fun executeOnBackground(params: NoParams): Flow<UseModeType> {
        return repository.getUseModeType()
    }
}
