/*
 * Declares the analytics contract and the catalogue of event names, value strings and parameter
 * keys that callers pass to it. Callers send an event name and an optional Bundle of parameters
 * through track, and can also set a user id and user properties. Each implementation decides where
 * these calls go. The constants are grouped by screen or by component, and most screen event
 * strings end with a suffix naming their area, such as _onboarding, _main, _settings, _history,
 * _push or _app.
 */
package com.evnoza.blocker.phone.security.common.analystics

import android.os.Bundle

interface Analytics {
    /**
     * params defaults to null, so an event can be tracked by name alone; implementations receive
     * whatever Bundle the caller built.
     */
    fun track(event: String, params: Bundle? = null)
    /**
     * Accepts null; the Firebase implementation forwards it unchanged, and Firebase treats a null
     * id as clearing the current user id.
     */
    fun setUserId(id: String?)
    /**
     * Unlike setUserId, both name and value are non-null here, so a property cannot be cleared
     * through this method.
     */
    fun setUserProperty(name: String, value: String)

    /**
     * Constants only; nothing here is sent on its own. The string values, not the Kotlin names,
     * are what reach the backend, and they do not always match: for example,
     * Screen.NotificationHistory.NotificationHistory is "Notifications_history".
     */
    object Event {

        // Grouped by screen, but a group's name need not match the suffix of its events: Main
        // holds _push events, and Splash holds an _onboarding event and an _app event.
        object Screen {

            object Onboarding {
                const val Welcome = "Welcome_onboarding"
            }
            object AcceptPrivacy {
                const val DocumentsAcceptance = "DocumentsAcceptance_onboarding"
            }
            object OnboardingV2 {
                const val AccessNotification = "AccessNotification_onboarding"
                const val SpamBlocking = "SpamBlocking_onboarding"
                const val MoreProtection = "MoreProtection_onboarding"
                const val SpamValue = "SpamValue_onboarding"
                const val AccessNotificationOn = "AccessNotificationOn_onboarding"
                const val ScannerStarting = "ScannerStarting_onboarding"
            }
            object AccessNotification {
                const val AccessNotification = "AccessNotification_main"
                const val AccessNotificationOn = "AccessNotificationOn_main"
            }
            object Dashboard {
                const val ShieldEnable = "ShieldEnable_main"
                const val ShieldEnableWithoutAccess = "ShieldEnableWithoutAccess_main"
                const val ShieldDisable = "ShieldDisable_main"
                const val Spam = "Spam_main"
                const val History = "History_main"
                const val Notifications = "Notifications_main"
                const val Premium = "Premium_main"
                const val Settings = "Settings_main"
                const val AccessNotificationTutorial = "AccessNotificationTutorial_main"
            }

            object Settings {
                const val OngoingNotifications = "OngoingNotifications_settings"
                const val BlockedApps = "BlockedApps_settings"
                const val Access = "Access_settings"
                const val HistoryStoragePeriod = "HistoryStoragePeriod_settings"
                const val Privacy = "Privacy_settings"
                const val Terms = "Terms_settings"
            }

            object OngoingNotifications {
                const val OngoingNotificationsHide = "OngoingNotificationsHide_settings"
                const val OngoingNotificationsHideConfirm = "OngoingNotificationsHideConfirm_settings"
                const val OngoingNotificationsShow = "OngoingNotificationsShow_settings"
            }

            object Permissions {
                const val AccessNotificationOn = "AccessNotificationOn_settings"
                const val AccessNotificationOff = "AccessNotificationOff_settings"
                const val AccessAutostartOn = "AccessAutostartOn_settings"
                const val AccessAutostartOff = "AccessAutostartOff_settings"
            }

            object HistoryStoragePeriod {
                const val HistoryStoragePeriodSelect = "HistoryStoragePeriodSelect_settings"
                const val StoragePeriodSelectConfirm = "StoragePeriodSelectConfirm_settings"
            }

            object AppsBlocked {
                const val BlockedAppsOn = "BlockedAppsOn_settings"
                const val BlockedAppsOff = "BlockedAppsOff_settings"
                const val BlockedAppsSearch = "BlockedAppsSearch_settings"
            }

            object NotificationHistory {
                const val NotificationHistory = "Notifications_history"
                const val BlockedApps = "BlockedApps_history"
                const val BlockedAppsOn = "BlockedAppsOn_history"
                const val BlockedAppsOff = "BlockedAppsOff_history"
                const val BlockedAppsSearch = "BlockedAppsSearch_history"
                const val SpamHistory = "Spam_history"
                const val NotificationsClean = "NotificationsClean_history"
                const val NotificationsCleanAll = "NotificationsCleanAll_history"
                const val SpamClean = "SpamClean_history"
                const val SpamCleanAll = "SpamCleanAll_history"
                const val NotificationsOpen = "NotificationsOpen_history"
                const val NotificationsDisable = "NotificationsDisable_history"
            }

            object Main {
                const val HistoryOpen = "HistoryOpen_push"
                const val PremiumPush = "Premium_push"
            }

            object Splash {
                const val LoaderCompletion = "LoaderCompletion_onboarding"
                /**
                 * These two end in a bare underscore instead of an area suffix, unlike the other
                 * names in this group.
                 */
                const val LoaderCompletionFirstStart = "LoaderCompletion_FirstStart_"
                const val LoaderCompletionNextStart = "LoaderCompletion_NextStart_"
                const val SubSuccess = "SubSuccess_app"
                /**
                 * Lower-case snake_case, unlike the other event strings in this catalogue.
                 */
                const val FetchConfig = "fetch_config"
                const val FetchInstall = "fetch_install"
            }

            object InApp {
                const val Exit = "Exit_onboarding"
                const val Month = "Month_onboarding"
                const val Year = "Year_onboarding"
                const val TrialFail = "TrialFail_onboarding"
                const val TrialSuccess = "TrialSuccess_onboarding"
                const val Premium = "Premium_onboarding"
                const val PremiumOneSub = "PremiumOneSub_onboarding"
            }
        }

        // Events raised by app components rather than by screens. The first four name notification
        // lifecycle states, while HistoryClean uses the _push suffix.
        object Component {

            object Notification {
                const val NotificationPosted = "Notification_posted"
                const val NotificationRemoved = "Notification_removed"
                const val NotificationCanceled = "Notification_canceled"
                const val NotificationSnoozed = "Notification_snoozed"
                const val HistoryClean = "HistoryClean_push"
            }
        }

        // Shared strings meant for parameter values rather than for event names.
        object Values {
            const val View = "view"
            const val UserCancel = "UseCanceled"
            const val GoogleCancel = "GoogleCancel"
        }

        // Parameter keys. track takes its parameters as a Bundle, whose entries are keyed by
        // strings such as these.
        object Param {
            const val Screen = "screen"
            const val Duration = "duration"
            const val Value = "value"
            const val Name = "name"
            const val Period = "period"
            const val Reason = "reason"
            const val SubPrice = "sub_price"
            const val Query = "query"

        }
    }
}
