/*
 * Covers the debug menu and provides two helpers that other debug tests import. tapInDebugMenu
 * opens the menu as the root screen and clicks one button. assertRestarted checks that
 * MainActivity was started again and the process was killed. The locale test picks German and
 * builds a new activity from the restart intent to read its locale. The clear-data test seeds
 * settings and a stored notification, then checks that both are gone and the app restarted.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug

import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.screen.home.openScreen
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess

/** Opens the debug menu as the app's router does and taps one of its buttons. */
fun tapInDebugMenu(button: Int): MainActivity {
    // openScreen routes through AppRouter, so the menu is reached the same way as in the app.
    val activity = openScreen(Screens.Debug.menu())
    activity.screen()!!.requireView().requireViewById<View>(button).performClick()
    // One second of looper time lets the click's navigation or restart finish before the caller
    // inspects the result.
    runMainLooper(Duration.ofSeconds(1))
    return activity
}

/** The launcher activity is started in a fresh task and this process ends (Fragment.restart). */
fun assertRestarted(activity: MainActivity) =
    shadowOf(activity.application).nextStartedActivity.also {
        assertEquals(MainActivity::class.java.name, it.component!!.className)
        // ShadowProcess records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugMenuFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingALocaleAppliesItToTheRestartedActivity() {
        val activity = tapInDebugMenu(R.id.btn_locale)
        // Position 3 of the locale list must be German; reordering the list breaks this lookup.
        val german = activity.screen()!!.requireView().requireViewById<RecyclerView>(R.id.rv_list)
            .findViewHolderForAdapterPosition(3)!!.itemView as TextView
        assertEquals("German", german.text)
        german.performClick()
        runMainLooper(Duration.ofSeconds(1))

        val restart = assertRestarted(activity)
        // LocaleHelper keeps the choice in memory only, so this holds within the process
        val relaunched = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals("de", relaunched.resources.configuration.locales[0].language)
    }

    @Test
    fun clearDataWipesSettingsAndHistoryThenRestarts() {
        // Seeds a settings flag and a history row. Storing the row creates the database file
        // checked below.
        runBlocking {
            koinGet<SettingsRepository>().setPrivacyAccepted(true)
            koinGet<AddUserNotificationsToStoreUseCase>()(listOf(UserNotification(
                "com.chat", "0|com.chat|1", "group", NotificationType.Application, Date(),
                "title", "big title", "hi", null, "sub"
            )))
        }
        // The wipe must delete the app-db file itself, not only its rows.
        val database = RuntimeEnvironment.getApplication().getDatabasePath("app-db")
        assertTrue(database.exists())

        val activity = tapInDebugMenu(R.id.btn_clear_data)

        // The privacy flag reads false again after the wipe.
        assertFalse(runBlocking { koinGet<SettingsRepository>().isPrivacyAccepted() })
        assertFalse(database.exists())
        assertRestarted(activity)
    }
}
