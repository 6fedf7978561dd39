/*
 * Deletes application and web notifications older than the history period set in settings. It
 * works out a Date cutoff of now minus that period, takes one snapshot of each type from the
 * repository and removes every entry created before the cutoff in one batch call.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase
import kotlinx.coroutines.flow.firstOrNull
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class ProvideClearOldestNotificationsUseCase(
    private val settingsRepository: SettingsRepository,
    private val notificationsRepository: NotificationsRepository
) : UseCase<NoParams, Unit>() {

    override suspend fun executeOnBackground(params: NoParams) {
        val currentDate = ZonedDateTime.now()
        // History period is measured in hours
        val period = settingsRepository.getNotificationHistoryPeriod()
        // With a period of 24 at 12:00, the cutoff is 12:00 the previous day.
        val removeTrackDate =
            DateTimeUtils.toDate(currentDate.minusHours(period.toLong()).toInstant())

        // firstOrNull takes only the first emitted list, so this is a one-time snapshot; a flow
        // that emits nothing gives an empty list.
        val applicationNotifications =
            notificationsRepository.getAll(NotificationType.Application).firstOrNull()
                ?: emptyList()
        val webNotifications = notificationsRepository.getAll(NotificationType.Web).firstOrNull()
            ?: emptyList()

        val oldNotifications = (applicationNotifications + webNotifications).filter {
            // Only strictly earlier entries match, so a notification created exactly at the cutoff
            // is kept.
            it.createDate < removeTrackDate
        }

        Timber.d("${oldNotifications.size} notifications have been removed")

        notificationsRepository.remove(oldNotifications)
    }
}
