/*
 * Returns the settings repository's flag for whether the sub-app send succeeded. It is a one-shot
 * suspend read with no parameters and no caching.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideSubAppStateUseCase(
    private val repository: SettingsRepository,
) : UseCase<NoParams, Boolean>() {
    override suspend fun executeOnBackground(params: NoParams): Boolean {
        return repository.isSubAppSentSuccess()
    }
}
