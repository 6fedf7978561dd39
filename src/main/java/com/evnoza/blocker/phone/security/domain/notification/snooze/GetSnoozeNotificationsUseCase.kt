/*
 * Builds a live set of snooze notifications by combining the cache stream with the stream of
 * hidden notifications from the repository. Hidden entries are marked true and cached entries
 * false. A cached entry is dropped when any hidden entry has the same package.
 */
package com.evnoza.blocker.phone.security.domain.notification.snooze

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.HiddenSnoozeNotification
import com.evnoza.blocker.phone.security.domain.entity.toHiddenSnoozeNotification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class GetSnoozeNotificationsUseCase(
    private val cacheRepository: CacheRepository,
    private val snoozeNotificationsRepository: SnoozeNotificationsRepository
) : FlowUseCase<NoParams, Set<HiddenSnoozeNotification>>() {

    override fun executeOnBackground(params: NoParams): Flow<Set<HiddenSnoozeNotification>> {
        // combine emits nothing until both flows have emitted once, and after that it emits again
        // whenever either one changes.
        return combine(
            cacheRepository.getSnoozeNotifications(),
            snoozeNotificationsRepository.getAll()
        ){ cached, hidden ->
            listOf(cached, hidden)
        }.mapLatest {
            val cacheItems = it[0]
            val hiddenItems = it[1]

            // For example, with cached packages A and B and hidden package A, the result is B
            // marked false and A marked true.
            val result = mutableSetOf<HiddenSnoozeNotification>()

            // Cached entries whose package is already hidden are reported only once, as hidden
            result.addAll(
                cacheItems.filter { cache ->
                    hiddenItems.none { it.pkg == cache.pkg }
                }.map { it.toHiddenSnoozeNotification(false) }
            )
            result.addAll( hiddenItems.map{ it.toHiddenSnoozeNotification( true ) } )
            result
        }
    }
}
