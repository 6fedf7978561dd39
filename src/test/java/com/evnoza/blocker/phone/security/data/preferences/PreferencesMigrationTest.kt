/*
 * Checks PreferencesMigrationHelper's step to V1, which seeds blocked-notification counts per type
 * from the stored history. The steps must run in order. First it waits for App's own migration to
 * set pref_version to 1. Then it stores a history, resets the version to 0 to pose as an older
 * install, and migrates again.
 */
package com.evnoza.blocker.phone.security.data.preferences

import android.content.SharedPreferences
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Alone in its class: MigrateV0ToV1 keeps the use cases of the first App it ran in. */
@RunWith(RobolectricTestRunner::class)
class PreferencesMigrationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun migrationToV1SeedsBlockedCountsFromTheHistory() = runBlocking {
        val preferences = koinGet<SharedPreferences>()
        // App.onCreate migrates a fresh install; an install from before V1 has a history.
        idleUntil { preferences.getInt("pref_version", 0) == 1 }
        // Only the text and the type vary; the text keeps the three entries distinct.
        fun notification(text: String, type: NotificationType) =
            UserNotification("com.chat", "key", "group", type, Date(), "title", null, text, null, null)
        // The history holds two Application notifications and one Web notification, the counts
        // that the migration should seed.
        koinGet<AddUserNotificationsToStoreUseCase>()(listOf(
            notification("a", NotificationType.Application),
            notification("b", NotificationType.Application),
            notification("c", NotificationType.Web),
        ))
        // commit writes synchronously, so migrate reads version 0 instead of a pending value.
        preferences.edit().putInt("pref_version", 0).commit()

        PreferencesMigrationHelper.migrate(preferences)

        val counts = koinGet<GetBlockedUserNotificationsCountUseCase>()
        // Each count equals the number of stored notifications of that type. The -1 fallback makes
        // an error fail the check.
        assertEquals(2, counts(NotificationType.Application).first().getOrElse(-1))
        assertEquals(1, counts(NotificationType.Web).first().getOrElse(-1))
        // After the migration, the version is recorded as V1 again.
        assertEquals(1, preferences.getInt("pref_version", 0))
    }
}
