/*
 * Declares the storage contract that RealSettingsRepository forwards to, with a read and a write
 * for each setting. Each read either returns a Flow to collect or suspends for a single value.
 */
package com.evnoza.blocker.phone.security.data.source.settings

import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.domain.entity.Environment
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface SettingsDataSource {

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

    /**
     * The getter returns null when no date has been set.
     */
    suspend fun setDemoModeExpiredIn(date: Date?)
    suspend fun getDemoModeExpiredIn(): Date?

    suspend fun setPrivacyAccepted(accepted: Boolean)
    suspend fun isPrivacyAccepted(): Boolean

    suspend fun setAppReviewed(value: Boolean)
    fun isAppReviewed(): Flow<Boolean>

    suspend fun setAppReviewRequestEnabled(value: Boolean)
    fun isAppReviewRequestEnabled(): Flow<Boolean>

    suspend fun setSubAppSentSuccess()
    suspend fun isSubAppSentSuccess(): Boolean

    suspend fun setEnvironment(environment: Environment)
    fun getEnvironment(): Environment

    /**
     * This method takes a nullable address, but the repository's String parameter never passes
     * null. listenWebSubscriptionEmail emits String?, so an absent address can appear in that
     * stream.
     */
    suspend fun setWebSubscriptionEmail(value: String?)
    suspend fun getWebSubscriptionEmail(): String?
    fun listenWebSubscriptionEmail(): Flow<String?>
    suspend fun clearAll()

    /**
     * This is declared as a plain var, so reads and writes are synchronous rather than suspend
     * calls like most setters here.
     */
    var postNotificationPermissionCheckAmount: Int

    fun getTrialInformationTime(): Long?
    fun setTrialInformationTime(timeMs: Long)

    /**
     * SettingsRepository declares neither trust-agreement method, so RealSettingsRepository does
     * not forward them and callers of the repository cannot read or change this state.
     */
    fun isAcceptTrustAgreement(): Boolean
    fun setAcceptTrustAgreementState(state: Boolean)


    fun getBlockAppsHintTime(): Long?
    fun setBlockAppsHintTime(timeMs: Long)
}
