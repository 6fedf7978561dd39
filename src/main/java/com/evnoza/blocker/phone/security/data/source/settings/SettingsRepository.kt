/*
 * Declares the settings contract that RealSettingsRepository implements on top of
 * SettingsDataSource. Its members mirror the data source's, with two differences:
 * setDemoModeExpiredIn and setWebSubscriptionEmail take only non-null values, and the
 * trust-agreement pair is absent.
 */
package com.evnoza.blocker.phone.security.data.source.settings

import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.domain.entity.Environment
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    /**
     * Reads that return a Flow let a caller collect values over time. Suspend reads such as
     * isPrivacyAccepted return one value per call.
     */
    fun isFirstTimeLaunch(): Flow<Boolean>
    suspend fun setFirstTimeLaunch()
    fun isProtected(): Flow<Boolean>
    suspend fun setProtect(enabled: Boolean)

    fun isAutoStarted(): Flow<Boolean>
    suspend fun setAutoStart(enabled: Boolean)

    suspend fun setNotificationHistoryPeriod(hours: Int)
    suspend fun getNotificationHistoryPeriod(): Int

    suspend fun setBlockedNotificationsCount(type: NotificationType, count: Int)
    fun getBlockedNotificationsCount(type: NotificationType): Flow<Int>

    suspend fun setNotificationModeType(mode: NotificationModeType)
    fun getNotificationsModeType(): Flow<NotificationModeType>

    suspend fun setUseModeType(mode: UseModeType)
    fun getUseModeType(): Flow<UseModeType>

    suspend fun setDemoModeExpiredIn(date: Date)
    /**
     * Null when no date has been set.
     */
    suspend fun getDemoModeExpiredIn(): Date?

    suspend fun setPrivacyAccepted(accepted: Boolean)
    suspend fun isPrivacyAccepted(): Boolean

    suspend fun setAppReviewed(value: Boolean)
    fun isAppReviewed(): Flow<Boolean>

    suspend fun setAppReviewRequestEnabled(value: Boolean)
    fun isAppReviewRequestEnabled(): Flow<Boolean>

    suspend fun setSubAppSentSuccess()
    suspend fun isSubAppSentSuccess(): Boolean

    /**
     * getEnvironment is not a suspend function and returns a non-null Environment, so callers can
     * read it outside a coroutine.
     */
    fun getEnvironment(): Environment
    suspend fun setEnvironment(environment: Environment)

    suspend fun setWebSubscriptionEmail(value: String)
    suspend fun getWebSubscriptionEmail(): String?
    fun listenWebSubscriptionEmail(): Flow<String?>
    /**
     * clearAll suspends, and what it removes is defined by SettingsDataSource.clearAll, to which
     * the implementation forwards.
     */
    suspend fun clearAll()

    var postNotificationPermissionCheckAmount: Int

    fun getTrialInformationTime(): Long?
    fun setTrialInformationTime(timeMs: Long)


    fun getBlockAppsHintTime(): Long?
    fun setBlockAppsHintTime(timeMs: Long)
}
