/*
 * Records through the settings repository that the first launch has happened. It takes no
 * parameters and hands back no result.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetFirstTimeLaunchUseCase(
    private val repository: SettingsRepository,
) : UseCase<NoParams, Unit>() {
    override suspend fun executeOnBackground(params: NoParams) {
        repository.setFirstTimeLaunch()
    }
}
