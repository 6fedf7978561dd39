/*
 * Wipes stored settings through the repository, then deletes the "app-db" database; if clearAll
 * throws, the database is left in place and invoke returns Left.
 */
package com.evnoza.blocker.phone.security.domain.common

import android.content.Context
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ClearAppDataUseCase(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) : UseCase<Unit, Unit>() {

    override suspend fun executeOnBackground(params: Unit) {
        settingsRepository.clearAll()
        context.deleteDatabase("app-db")
    }
}
