/*
 * Removes one snooze notification from the cache repository only and leaves the snooze
 * notifications repository as it is, unlike the removal that also unhides it.
 */
package com.evnoza.blocker.phone.security.domain.notification.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class RemoveSnoozeNotificationFromCacheUseCase (
    private val repository: CacheRepository
) : UseCase<UserSnoozeNotification, Unit>() {

    override suspend fun executeOnBackground(params: UserSnoozeNotification){
        repository.removeSnoozeNotification( params )
    }
}
