/*
 * Exposes the protection setting as a Flow of booleans from the settings repository, so collectors
 * get later updates instead of a single read.
 */
package com.evnoza.blocker.phone.security.domain.protect

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import kotlinx.coroutines.flow.Flow

class IsProtectionEnabledUseCase(
    private val repository: SettingsRepository
) :
    FlowUseCase<NoParams, Boolean>() {
    /**
     * Returns the repository flow unchanged, with no mapping or filtering.
     */
    override fun executeOnBackground(params: NoParams): Flow<Boolean> =
        repository.isProtected()
}
