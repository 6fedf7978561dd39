/*
 * Exposes the repository's auto-start flag as a Boolean Flow that takes NoParams;
 * FlowUseCase.invoke runs it on Dispatchers.IO and wraps each value, or a failure, in Either.
 */
package com.evnoza.blocker.phone.security.domain.autostart

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import kotlinx.coroutines.flow.Flow

class ProvideAutoStartEnabledUseCase(
    private val repository: SettingsRepository
) : FlowUseCase<NoParams, Boolean>() {

    override fun executeOnBackground(params: NoParams): Flow<Boolean> {
        return repository.isAutoStarted()
    }

}
