/*
 * Persists app settings as key-value pairs in one SharedPreferences instance. Every write goes
 * through edit(commit = true), which saves synchronously before returning, so a read right after a
 * write sees the new value. Getters either read once, returning a default when the key is absent,
 * or return a Flow from observeKey that carries the same kind of default. Enum settings are stored
 * by constant name and rebuilt with valueOf. Missing dates and times are stored as sentinel longs,
 * and clearAll wipes every key so that all reads fall back to their defaults.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsDataSource
import com.evnoza.blocker.phone.security.domain.entity.Environment
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The caller supplies the preferences instance; this class reads and writes the fixed keys below
 * plus one count key per NotificationType.
 */
class SettingsLocalDataSource(private val preferences: SharedPreferences) : SettingsDataSource {

    companion object {
        private const val KEY_ENVIRONMENT = "environment"
        private const val KEY_FIRST_TIME_LAUNCH = "first_time_launch"
        private const val KEY_PROTECTION_ENABLED = "protection_enabled"
        private const val KEY_AUTO_START_ENABLED = "auto_start_enabled"
        private const val KEY_NOTIFICATION_HISTORY_PERIOD = "notification_history_period"
        private const val KEY_NOTIFICATION_MODE_TYPE = "notification_mode_type"
        private const val KEY_USE_MODE_TYPE = "use_mode_type"
        private const val KEY_DEMO_MODE_EXPIRED_IN = "demo_mode_expired_in"
        private const val KEY_PRIVACY_CHECKED = "privacy_checked"
        private const val KEY_APP_REVIEWED = "app_reviewed"
        private const val KEY_APP_REVIEW_REQUESTED = "app_review_requested"
        private const val KEY_SUB_APP_SENT_SUCCESS = "sub_app_sent_success"
        private const val KEY_ACCEPT_BILLING_TRUST_AGREEMENT = "accept_trust_agreement"
        private const val KEY_POST_NOTIFICATION_PERMISSION_CHECK_AMOUNT =
            "post_notification_permission_check_amount"
        private const val KEY_WEB_SUBSCRIPTION_EMAIL = "web_subscription_email"
        private const val KEY_TRIAL_INFORMATION_TIME = "trial_information_time"
        private const val KEY_BLOCK_APPS_HINT_TIME = "block_apps_hint_time"
    }

    override suspend fun setEnvironment(environment: Environment) = preferences.edit(commit = true) {
        putString(KEY_ENVIRONMENT, environment.name)
    }

    /**
     * With no stored value the result is Production; a stored name that matches no Environment
     * constant makes valueOf throw IllegalArgumentException.
     */
    override fun getEnvironment(): Environment {
        val environment =
            preferences.getString(KEY_ENVIRONMENT, null) ?: Environment.Production.name
        return Environment.valueOf(environment)
    }

    /**
     * Only ever writes false, so once called, isFirstTimeLaunch reports false until clearAll
     * removes the key and the default true applies again.
     */
    override suspend fun setFirstTimeLaunch() = preferences.edit(commit = true) {
        putBoolean(KEY_FIRST_TIME_LAUNCH, false)
    }

    override fun isFirstTimeLaunch(): Flow<Boolean> =
        preferences.observeKey(KEY_FIRST_TIME_LAUNCH, true)

    override suspend fun setProtect(enabled: Boolean) = preferences.edit(commit = true) {
        putBoolean(KEY_PROTECTION_ENABLED, enabled)
    }

    override fun isProtected(): Flow<Boolean> =
        preferences.observeKey(KEY_PROTECTION_ENABLED, false)

    override suspend fun setNotificationHistoryPeriod(hours: Int) = preferences.edit(commit = true) {
        putInt(KEY_NOTIFICATION_HISTORY_PERIOD, hours)
    }

    /**
     * The value is a number of hours, as written by setNotificationHistoryPeriod;
     * Constants.DEFAULT_NOTIFICATION_HISTORY_PERIOD applies when nothing is stored.
     */
    override suspend fun getNotificationHistoryPeriod(): Int {
        return preferences.getInt(KEY_NOTIFICATION_HISTORY_PERIOD, Constants.DEFAULT_NOTIFICATION_HISTORY_PERIOD)
    }

    override suspend fun setAutoStart(enabled: Boolean) = preferences.edit(commit = true) {
        putBoolean(KEY_AUTO_START_ENABLED, enabled)
    }

    /**
     * Defaults to true, whereas protection defaults to false, so auto start counts as on until it
     * is explicitly disabled.
     */
    override fun isAutoStarted(): Flow<Boolean> =
        preferences.observeKey(KEY_AUTO_START_ENABLED, true)

    override suspend fun setBlockedNotificationsCount(type: NotificationType, count: Int) =
        preferences.edit(commit = true) {
            // The key is built from the lowercased enum name, so a constant named Abc is stored
            // under abc_blocked_notifications_count; getBlockedNotificationsCount must build the
            // key the same way or it will observe a different entry.
            putInt(type.name.lowercase() + "_blocked_notifications_count", count)
        }

    override fun getBlockedNotificationsCount(type: NotificationType): Flow<Int> =
        preferences.observeKey<Int>(
            type.name.lowercase() + "_blocked_notifications_count", 0
        )

    override suspend fun setNotificationModeType(mode: NotificationModeType) =
        preferences.edit(commit = true) {
            putString(KEY_NOTIFICATION_MODE_TYPE, mode.name)
        }

    /**
     * Defaults to TurnProtection when no mode is stored; each emitted name is turned back into a
     * constant with valueOf, which throws on a name that matches no constant.
     */
    override fun getNotificationsModeType(): Flow<NotificationModeType> {
        val type = preferences.observeKey<String>(
            KEY_NOTIFICATION_MODE_TYPE, NotificationModeType.TurnProtection.name
        )
        return type.map { NotificationModeType.valueOf(it) }
    }

    override suspend fun setUseModeType(mode: UseModeType) =
        preferences.edit(commit = true) {
            putString(KEY_USE_MODE_TYPE, mode.name)
        }

    /**
     * Defaults to None when no mode is stored, and maps each emitted name back with valueOf in the
     * same way as the notification mode.
     */
    override fun getUseModeType(): Flow<UseModeType> {
        val type =
            preferences.observeKey<String>(KEY_USE_MODE_TYPE, UseModeType.None.name)
        return type.map { UseModeType.valueOf(it) }
    }

    // -1 marks that no expiration date is stored
    override suspend fun setDemoModeExpiredIn(date: Date?) = preferences.edit(commit = true) {
        putLong(KEY_DEMO_MODE_EXPIRED_IN, date?.time ?: -1L)
    }

    /**
     * A date whose time is exactly -1, one millisecond before the epoch, cannot be told apart from
     * no date and reads back as null.
     */
    override suspend fun getDemoModeExpiredIn(): Date? {
        val time = preferences.getLong(KEY_DEMO_MODE_EXPIRED_IN, -1L)
        return if (time == -1L) null else Date(time)
    }

    override suspend fun setPrivacyAccepted(accepted: Boolean) = preferences.edit(commit = true) {
        putBoolean(KEY_PRIVACY_CHECKED, accepted)
    }

    override suspend fun isPrivacyAccepted(): Boolean {
        return preferences.getBoolean(KEY_PRIVACY_CHECKED, false)
    }

    override suspend fun setAppReviewed(value: Boolean) = preferences.edit(commit = true) {
        putBoolean(KEY_APP_REVIEWED, value)
    }

    override fun isAppReviewed(): Flow<Boolean> =
        preferences.observeKey(KEY_APP_REVIEWED, false)

    override suspend fun setAppReviewRequestEnabled(value: Boolean) = preferences.edit(commit = true) {
        putBoolean(KEY_APP_REVIEW_REQUESTED, value)
    }

    override fun isAppReviewRequestEnabled(): Flow<Boolean> =
        preferences.observeKey(KEY_APP_REVIEW_REQUESTED, false)

    override suspend fun setSubAppSentSuccess() {
        preferences.edit(commit = true) {
            putBoolean(KEY_SUB_APP_SENT_SUCCESS, true)
        }
    }

    override suspend fun isSubAppSentSuccess(): Boolean {
        return preferences.getBoolean(KEY_SUB_APP_SENT_SUCCESS, false)
    }

    override suspend fun setWebSubscriptionEmail(value: String?) {
        return preferences.edit(commit = true) {
            // Per SharedPreferences, putting a null string removes the key, so
            // getWebSubscriptionEmail then returns null.
            putString(KEY_WEB_SUBSCRIPTION_EMAIL, value)
        }
    }

    override suspend fun getWebSubscriptionEmail(): String? {
        return preferences.getString(KEY_WEB_SUBSCRIPTION_EMAIL, null)
    }

    override fun listenWebSubscriptionEmail(): Flow<String?> {
        // The empty string is the default for a missing or removed email, and is emitted as null.
        return ListenWebSubscriptionEmailMap(preferences.observeKey<String>(KEY_WEB_SUBSCRIPTION_EMAIL, ""))
    }

    /**
     * This setter is not suspend, so the synchronous commit runs on whichever thread calls it.
     */
    override fun setAcceptTrustAgreementState(state: Boolean) {
        preferences.edit(commit = true) {
            putBoolean(KEY_ACCEPT_BILLING_TRUST_AGREEMENT, state)
        }
    }

    override fun isAcceptTrustAgreement(): Boolean {
        return preferences.getBoolean(KEY_ACCEPT_BILLING_TRUST_AGREEMENT, false)
    }

    /**
     * Removes every key in these preferences, including environment and the per-type counts, so
     * each getter returns its default afterwards.
     */
    override suspend fun clearAll() =
        preferences.edit(commit = true) {
            clear()
        }

    /**
     * Defaults to 0 when nothing is stored; the setter commits synchronously, like the other
     * writes.
     */
    override var postNotificationPermissionCheckAmount: Int
        get() = preferences.getInt(KEY_POST_NOTIFICATION_PERMISSION_CHECK_AMOUNT, 0)
        set(amount) = preferences.edit(commit = true) { putInt(KEY_POST_NOTIFICATION_PERMISSION_CHECK_AMOUNT, amount) }

    // Long.MIN_VALUE marks that no time is stored
    override fun getTrialInformationTime(): Long? {
        val time = preferences.getLong(KEY_TRIAL_INFORMATION_TIME, Long.MIN_VALUE)
        return if (time == Long.MIN_VALUE) null else time
    }

    /**
     * Storing Long.MIN_VALUE here would read back as null from getTrialInformationTime.
     */
    override fun setTrialInformationTime(timeMs: Long) {
        preferences.edit(commit = true) {
            putLong(KEY_TRIAL_INFORMATION_TIME, timeMs)
        }
    }

    /**
     * Uses the same sentinel as the trial time: Long.MIN_VALUE stands for no stored time and
     * becomes null.
     */
    override fun getBlockAppsHintTime(): Long? {
        val time = preferences.getLong(KEY_BLOCK_APPS_HINT_TIME, Long.MIN_VALUE)
        return if (time == Long.MIN_VALUE) null else time
    }

    override fun setBlockAppsHintTime(timeMs: Long) {
        preferences.edit(commit = true) {
            putLong(KEY_BLOCK_APPS_HINT_TIME, timeMs)
        }
    }
}
