/*
 * Streams stored notifications of one type, optionally hiding those from disabled app packages.
 * When disabled apps are excluded, combine first waits until both repository flows have emitted,
 * then re-filters each time either flow emits.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class GetUserNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
    private val disabledApplicationsRepository: DisabledApplicationsRepository
) :
    FlowUseCase<GetUserNotificationsUseCase.Params, List<UserNotification>>() {

    /**
     * includeDisabled defaults to true, so callers must pass false to get filtering.
     */
    data class Params(
        val type: NotificationType,
        val includeDisabled: Boolean = true
    )

    override fun executeOnBackground(params: Params): Flow<List<UserNotification>> {
        return if (params.includeDisabled) {
            notificationsRepository.getAll(params.type)
        } else {
            // Drop notifications from applications that are disabled
            combine(
                notificationsRepository.getAll(params.type),
                disabledApplicationsRepository.getAll()
            ) { notifications, disabledPackages ->
                listOf(notifications, disabledPackages)
            }.mapLatest {
                // combine packs both values into one untyped list, so these casts depend on its
                // order: notifications first, packages second.
                val userNotifications = it[0] as List<UserNotification>
                val disabledApplications = it[1] as List<String>
                // Example: notifications from packages a and b with disabled list [b] keep only
                // the a ones.
                userNotifications.filter { userNotification ->
                    userNotification.appPackage !in disabledApplications
                }
            }
        }
    }
}
