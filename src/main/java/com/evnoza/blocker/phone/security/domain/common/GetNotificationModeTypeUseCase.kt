/*
 * Exposes the settings repository's NotificationModeType stream as a FlowUseCase;
 * executeOnBackground is not suspend and reads nothing itself, only returning the Flow the
 * repository supplies.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import kotlinx.coroutines.flow.Flow

class GetNotificationModeTypeUseCase(
    private val repository: SettingsRepository
) : FlowUseCase<NoParams, NotificationModeType>() {

    override fun executeOnBackground(params: NoParams): Flow<NotificationModeType> {
        return repository.getNotificationsModeType()
    }
}
