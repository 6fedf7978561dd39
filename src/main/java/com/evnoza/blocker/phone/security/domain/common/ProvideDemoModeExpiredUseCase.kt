/*
 * Reports whether demo mode has expired by comparing the stored expiry Date with the current time;
 * a missing date counts as expired.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase
import java.util.Date

class ProvideDemoModeExpiredUseCase(
    private val repository: SettingsRepository
) : UseCase<NoParams, Boolean>() {

    override suspend fun executeOnBackground(params: NoParams): Boolean {
        val demoDate = repository.getDemoModeExpiredIn()
        if (demoDate == null) {
            return true
        }
        val nowDate = Date()
        // An expiry at or before now is expired: one second ago gives true, a day ahead gives
        // false.
        return demoDate.before(nowDate) || demoDate == nowDate
    }
}
