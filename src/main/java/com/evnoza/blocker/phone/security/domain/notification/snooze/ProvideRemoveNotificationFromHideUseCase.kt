/*
 * Unhides a notification by removing it from the cache first and then from the snooze
 * notifications repository. Unlike adding a notification to hide, it sends no broadcast.
 */
package com.evnoza.blocker.phone.security.domain.notification.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideRemoveNotificationFromHideUseCase(
    private val snoozeNotificationsRepository: SnoozeNotificationsRepository,
    private val cacheRepository: CacheRepository
) : UseCase<UserSnoozeNotification, Unit>() {

    override suspend fun executeOnBackground(params: UserSnoozeNotification){
        cacheRepository.removeSnoozeNotification( params )
        // The repository removes by list, so the single notification is wrapped.
        snoozeNotificationsRepository.remove( listOf( params ) )
    }
}
