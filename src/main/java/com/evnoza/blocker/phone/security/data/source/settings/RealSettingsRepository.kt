/*
 * Implements SettingsRepository by passing every call unchanged to the SettingsDataSource it is
 * built with, so data takes one path: caller, then repository, then data source. The repository
 * holds no state or cache of its own, so each value, and each Flow a caller collects, comes
 * straight from the data source. It adds no ordering, locking or validation. Rules such as what an
 * unset value returns therefore belong to the data source.
 */
package com.evnoza.blocker.phone.security.data.source.settings

import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.domain.entity.Environment
import java.util.Date
import kotlinx.coroutines.flow.Flow

class RealSettingsRepository(private val local: SettingsDataSource) : SettingsRepository {

    override suspend fun setEnvironment(environment: Environment) {
        local.setEnvironment(environment)
    }

    override fun getEnvironment(): Environment = local.getEnvironment()

    override suspend fun setFirstTimeLaunch() {
        local.setFirstTimeLaunch()
    }

    override fun isFirstTimeLaunch(): Flow<Boolean> = local.isFirstTimeLaunch()

    override suspend fun setProtect(enabled: Boolean) {
        local.setProtect(enabled)
    }

    override fun isProtected(): Flow<Boolean> = local.isProtected()

    /**
     * The hours are passed on as given. There is no range check here, so zero or negative values
     * reach the data source unchanged.
     */
    override suspend fun setNotificationHistoryPeriod(hours: Int) {
        local.setNotificationHistoryPeriod(hours)
    }

    override suspend fun getNotificationHistoryPeriod(): Int {
        return local.getNotificationHistoryPeriod()
    }

    override suspend fun setAutoStart(enabled: Boolean) {
        local.setAutoStart(enabled)
    }

    override fun isAutoStarted(): Flow<Boolean> = local.isAutoStarted()

    /**
     * The count is forwarded with no arithmetic. Whether it replaces or adds to a stored total is
     * up to the data source.
     */
    override suspend fun setBlockedNotificationsCount(type: NotificationType, count: Int) {
        local.setBlockedNotificationsCount(type, count)
    }

    override fun getBlockedNotificationsCount(type: NotificationType): Flow<Int> {
        return local.getBlockedNotificationsCount(type)
    }

    override suspend fun setNotificationModeType(mode: NotificationModeType) {
        local.setNotificationModeType(mode)
    }

    override fun getNotificationsModeType(): Flow<NotificationModeType> = local.getNotificationsModeType()


    override suspend fun setUseModeType(mode: UseModeType) {
        local.setUseModeType(mode)
    }

    override fun getUseModeType(): Flow<UseModeType> = local.getUseModeType()

    /**
     * Only a non-null Date is accepted, although SettingsDataSource also takes null, so this
     * method cannot clear a stored date.
     */
    override suspend fun setDemoModeExpiredIn(date: Date) {
        local.setDemoModeExpiredIn(date)
    }

    /**
     * Null is passed through when no date was stored.
     */
    override suspend fun getDemoModeExpiredIn(): Date? {
        return local.getDemoModeExpiredIn()
    }

    override suspend fun setPrivacyAccepted(accepted: Boolean) {
        local.setPrivacyAccepted(accepted)
    }

    override suspend fun isPrivacyAccepted(): Boolean {
        return local.isPrivacyAccepted()
    }

    override suspend fun setAppReviewed(value: Boolean) {
        local.setAppReviewed(value)
    }

    override fun isAppReviewed(): Flow<Boolean> {
        return local.isAppReviewed()
    }

    override suspend fun setAppReviewRequestEnabled(value: Boolean) {
        local.setAppReviewRequestEnabled(value)
    }

    override fun isAppReviewRequestEnabled(): Flow<Boolean> {
        return local.isAppReviewRequestEnabled()
    }

    override suspend fun setSubAppSentSuccess() {
        local.setSubAppSentSuccess()
    }

    override suspend fun isSubAppSentSuccess(): Boolean {
        return local.isSubAppSentSuccess()
    }

    /**
     * As with setDemoModeExpiredIn, the data source would accept null, but this signature forwards
     * only a non-null String.
     */
    override suspend fun setWebSubscriptionEmail(value: String) {
        local.setWebSubscriptionEmail(value)
    }

    override suspend fun getWebSubscriptionEmail(): String? {
        return local.getWebSubscriptionEmail()
    }

    override fun listenWebSubscriptionEmail(): Flow<String?> {
        return local.listenWebSubscriptionEmail()
    }

    override suspend fun clearAll() {
        local.clearAll()
    }

    /**
     * Each access reads or writes the data source at that moment. An increment such as
     * postNotificationPermissionCheckAmount++ becomes a separate get and set, not one atomic step.
     */
    override var postNotificationPermissionCheckAmount: Int
        get() = local.postNotificationPermissionCheckAmount
        set(value) { local.postNotificationPermissionCheckAmount = value }

    /**
     * These time accessors are not suspend functions, so they run on the caller's thread. A null
     * from the data source comes back unchanged.
     */
    override fun getTrialInformationTime(): Long? = local.getTrialInformationTime()

    override fun setTrialInformationTime(timeMs: Long) = local.setTrialInformationTime(timeMs)

    override fun getBlockAppsHintTime(): Long? = local.getBlockAppsHintTime()

    override fun setBlockAppsHintTime(timeMs: Long) = local.setBlockAppsHintTime(timeMs)
}
