/*
 * Gathers the app's fixed values in one object: notification channel settings, intent action
 * names, timings, storage names, contact details, an allow-set of package names, supported
 * languages and key names. Nested objects split the keys by where they are read: shared
 * preferences, screens and remote configuration. The const members are compile-time values inlined
 * into callers. WHITE_APP_LIST_V1, NOTIFICATION_HISTORY_STORAGE_PERIODS and SUPPORTED_LANGUAGES
 * are plain vals built once, when Constants is first used.
 */
package com.evnoza.blocker.phone.security.common

import com.evnoza.blocker.phone.security.presentation.entity.LanguageItem

object Constants {

    const val NOTIFICATION_CHANNEL_ID = "true_blocker"
    const val NOTIFICATION_CHANNEL_NAME = "True Blocker Service"
    const val NOTIFICATION_ID = 1000
    /**
     * Counts hours, matching NOTIFICATION_HISTORY_PERIOD below, and is one of the choices in
     * NOTIFICATION_HISTORY_STORAGE_PERIODS.
     */
    const val DEFAULT_NOTIFICATION_HISTORY_PERIOD = 24

    const val ASK_POST_NOTIFICATION_PERMISSION_EVERY_LAUNCH = 3

    // Keys used in the app layer
    const val KEY_NOTIFICATIONS_KEYS = "notifications_keys"
    const val KEY_SNOOZE_NOTIFICATION = "com.evnoza.blocker.phone.security.key.snooze.notification"

    /**
     * Each action string starts with the package name, which keeps it apart from action names used
     * by other apps.
     */
    const val ACTION_REFRESH_NOTIFICATIONS =
        "com.evnoza.blocker.phone.security.refresh.notifications"
    const val ACTION_CLEAN_NOTIFICATIONS =
        "com.evnoza.blocker.phone.security.clean.notifications"
    const val ACTION_CANCEL_NOTIFICATIONS =
        "com.evnoza.blocker.phone.security.cancel.notifications"
    const val ACTION_SNOOZE_NOTIFICATION =
        "com.evnoza.blocker.phone.security.snooze.notification"
    const val ACTION_OPEN_INAPP =
        "com.evnoza.blocker.phone.security.open.ipp"
    const val ACTION_OPEN_NOTIFICATIONS_HISTORY =
        "com.evnoza.blocker.phone.security.open.notifications.history"

    /**
     * Both ring durations are Long values, so 15000L is fifteen times the 1000 in 1000 ms.
     */
    const val RING_ONE_ITERATION_ANIMATION_TIME = 15000L
    const val SCANNING_RING_ONE_ITERATION_ANIMATION_TIME = 2000L

    const val APP_DATABASE_NAME = "app-db"

    /**
     * The scan duration is 15000L, the same value as RING_ONE_ITERATION_ANIMATION_TIME.
     */
    const val APP_SCANNER_SCAN_DURATION = 15000L
    const val APP_SCANNER_SHOW_APPS_PERCENT = 30

    const val APP_SHARED_PREFERENCES_NAME = "settings"

    /**
     * 30 * 1000 is evaluated at compile time to the Int 30000.
     */
    const val TRUSTLOOK_QUICK_SCAN_NETWORK_TIMEOUT = 30 * 1000

    const val SUPPORT_EMAIL = "support@helpdesk.example"
    const val CONTACT_EMAIL = "support@contact.example"
    const val SUPPORT_MESSAGE = "Review about True Blocker"

    const val DEBUG_MENU_PASSWORD = 428

    // Web subscription url, "%s" is a placeholder
    const val MANAGE_WEB_SUB_URL = "https://websub.example/?e=%s"

    // Whitelisted messenger apps
    val WHITE_APP_LIST_V1 = hashSetOf<String>(
        "com.whatsapp",
        "com.facebook.orca",
        "com.facebook.mlite",
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.snapchat.android",
        "org.telegram.messenger",
        "org.thunderdog.challegram",
        "com.kakao.talk",
        "com.imo.android.imoim",
        "com.imo.android.imoimhd",
        "org.thoughtcrime.securesms",
        "com.viber.voip",
        "com.discord",
        "com.skype.raider",
        "com.google.android.apps.tachyon",
        "com.google.android.apps.messaging",
        "com.google.android.talk",
        "com.google.android.apps.dynamite",
        "com.icq.mobile.client",
        "us.zoom.videomeetings",
        "com.slack",
        "com.microsoft.teams",
    )

    /**
     * Holds 3, 6, 12, 24 and 72, the only hour values offered for NOTIFICATION_HISTORY_PERIOD.
     */
    val NOTIFICATION_HISTORY_STORAGE_PERIODS = setOf(
        3, 6, 12, 24, 72
    )

    /**
     * Both Portuguese entries share code "pt"; only the third argument "BR" tells the Brazilian
     * one apart, so match on both fields.
     */
    val SUPPORTED_LANGUAGES = listOf(
        LanguageItem("English", "en"),
        LanguageItem("Russian", "ru"),
        LanguageItem("Danish", "da"),
        LanguageItem("German", "de"),
        LanguageItem("Spanish", "es"),
        LanguageItem("French", "fr"),
        LanguageItem("Italian", "it"),
        LanguageItem("Japanese", "ja"),
        LanguageItem("Dutch", "nl"),
        LanguageItem("Norwegian", "nb"),
        LanguageItem("Portuguese", "pt"),
        LanguageItem("Portuguese(Brazilian)", "pt", "BR"),
        LanguageItem("Swedish", "sv"),
        LanguageItem("Finnish", "fi")
    )

    object Preferences {
        object Keys {
            /**
             * Each value here is a key string in the preferences file named by
             * APP_SHARED_PREFERENCES_NAME, so renaming one orphans the value already stored under
             * the old key.
             */
            const val PREF_VERSION = "pref_version"
            const val ENVIRONMENT = "environment"
            const val USE_MODE_TYPE = "use_mode_type"
            const val DEMO_MODE_EXPIRED_IN = "demo_mode_expired_in"
            const val FIRST_TIME_LAUNCH = "first_time_launch"
            const val PRIVACY_ACCEPTED = "privacy_checked"
            const val WEB_SUBSCRIPTION_EMAIL = "web_subscription_email"
            const val TRIAL_INFORMATION_TIME = "trial_information_time"
            const val UNSAFE_APPS_AMOUNT = "unsafe_apps_amount"
            const val DELETED_APPS_AMOUNT = "deleted_apps_amount"
            const val SCANNED_APPS_AMOUNT = "scanned_apps_amount"
            const val BLOCK_APPS_HINT_TIME = "block_apps_hint_time"
            const val SCANNING_AMOUNT = "scanning_amount"

            /**
             * Unlike the other keys, this one starts with an underscore.
             */
            const val BLOCKED_NOTIFICATIONS_COUNT = "_blocked_notifications_count"

            // Counts how many times the app should check if post notifications permission set.
            const val POST_NOTIFICATION_PERMISSION_CHECK_AMOUNT =
                "post_notification_permission_check_amount"

            const val ACCEPT_TRUST_AGREEMENT = "accept_trust_agreement"

            const val SUB_APP_SENT_SUCCESS = "sub_app_sent_success"
            const val APP_REVIEW_REQUESTED = "app_review_requested"
            const val APP_REVIEWED = "app_reviewed"

            const val NOTIFICATION_MODE_TYPE = "notification_mode_type"

            // How long history is stored, hours
            const val NOTIFICATION_HISTORY_PERIOD = "notification_history_period"

            const val PROTECTION_ENABLED = "protection_enabled"
            const val AUTO_START_ENABLED = "auto_start_enabled"
        }
    }

    object Screens {
        /**
         * Screen identifier strings; the web subscription one uses a hyphen while the others are
         * single words.
         */
        const val ONBOARDING = "onboarding"
        const val DASHBOARD = "dashboard"
        const val WEB_SUBSCRIPTION = "web-subscription"
    }

    object RemoteConfig {
        object Key {
            /**
             * These names can be passed to ConfigManager's getters, where an audience split entry
             * of the same name overrides the remote value.
             */
            const val ONE_SUB_MODE = "one_sub_mode"
            const val EXIT_ONBOARDING = "exit_onboarding"
            const val DELAY_EXIT_ONBOARDING = "delay_exit_onboarding"
            const val TEST_TIME = "test_time"
            const val MONTH_ID = "month_id"
            const val YEAR_ID = "year_id"
            const val DEFAULT_SUB = "default_sub"
            const val RATE_PUSH_TYPE_REQUEST = "rate_push_type_request"
            const val RATE_REQUEST = "rate_request"
            const val WEBSUB_CHECKING_ENDPOINT = "websub_checking_endpoint"
            const val WEBSUB_CHECKING_ENDPOINT_DEV = "websub_checking_endpoint_dev"
            const val WEBSUB_CHECKING_INTERVAL = "websub_checking_interval"
        }
    }

    /**
     * Both strings take the form key=true.
     */
    const val DEV_PREFIX = "devtracking=true"
    const val WEB_SUB_PREFIX = "websub=true"
}
