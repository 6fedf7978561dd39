/*
 * Stores one snooze notification in the cache repository only, with no broadcast and no write to
 * the snooze notifications repository, unlike the use case that hides a notification.
 */
package com.evnoza.blocker.phone.security.domain.notification.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class AddSnoozeNotificationToCacheUseCase (
    private val repository : CacheRepository
    ) : UseCase<UserSnoozeNotification, Unit>() {

    override suspend fun executeOnBackground(params: UserSnoozeNotification){
        repository.addSnoozeNotification( params )
    }

}
