/*
 * Covers the notification-history storage period set from the Settings tab. The dialog lists five
 * periods with the stored one checked, and choosing one with OK stores it and purges older history
 * of both types in NotificationsRepository. The second test presses OK on the view model straight
 * from Koin, with no dialog shown, and expects the default period and the history to stay.
 * notification builds a UserNotification dated a given number of hours back.
 */
package com.evnoza.blocker.phone.security.presentation.screen.settings

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.dialog.historystorage.HistoryStorageDialogFragment
import com.evnoza.blocker.phone.security.presentation.dialog.historystorage.HistoryStorageViewModel
import com.evnoza.blocker.phone.security.presentation.screen.home.launchHome
import com.evnoza.blocker.phone.security.presentation.screen.home.openTab
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The second argument is built from the package and the age, so ("com.chat", 10) gives
     * "0|com.chat|10" and the entries in each test all differ.
     */
    private fun notification(pkg: String, type: NotificationType, hoursAgo: Long) = UserNotification(
        pkg, "0|$pkg|$hoursAgo", "group", type,
        Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo)), "title", null, "text", null, null
    )

    @Test
    fun historyStoragePeriodIsStoredAndOlderHistoryPurged() = runBlocking {
        // Ages of 2 and 10 hours for the app and 1 and 30 for the web straddle the 6-hour period
        // chosen below, so one entry of each type should survive.
        val recent = notification("com.chat", NotificationType.Application, 2)
        val notifications = koinGet<NotificationsRepository>()
        val recentSpam = notification("com.browser", NotificationType.Web, 1)
        notifications.add(listOf(
            recent, notification("com.chat", NotificationType.Application, 10),
            recentSpam, notification("com.browser", NotificationType.Web, 30),
        ))
        val settings = launchHome().openTab(R.id.action_settings)
        settings.requireView().findViewById<View>(R.id.btn_history_storage)!!.performClick()
        // A lambda, so the dialog fragment is looked up afresh each time; after OK it is gone and
        // the lookup returns null.
        val dialog = { settings.childFragmentManager.findFragmentByTag(HistoryStorageDialogFragment.TAG) }
        // Waits until the dialog's view exists and its radio group holds all five periods.
        idleUntil { dialog()?.view?.findViewById<RadioGroup>(R.id.radio)?.childCount == 5 }
        val view = dialog()!!.requireView()
        val periods = view.findViewById<RadioGroup>(R.id.radio)!!.children.map { it as RadioButton }.toList()
        // The stored period, 24 hours unless set, is the one checked.
        assertEquals("24 hours", periods.single { it.isChecked }.text)

        periods.single { it.text == "6 hours" }.performClick()
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        // Waiting for the dialog to close gives OK's handler time to store and purge before
        // anything is read.
        idleUntil { dialog() == null }

        // The period is stored as a count of hours: 6 hours is stored as 6.
        assertEquals(6, koinGet<SettingsRepository>().getNotificationHistoryPeriod())
        // The 10-hour app entry and the 30-hour web entry are older than 6 hours and removed; each
        // list holds only its recent entry.
        assertEquals(listOf(recent), notifications.getAll(NotificationType.Application).first())
        assertEquals(listOf(recentSpam), notifications.getAll(NotificationType.Web).first())
    }

    @Test
    fun okBeforeTheStoredPeriodLoadsKeepsItAndTheHistory() = runBlocking {
        val older = notification("com.chat", NotificationType.Application, 10)
        val notifications = koinGet<NotificationsRepository>()
        notifications.add(listOf(older))

        // No dialog is shown here, so the stored period is never loaded before OK is pressed.
        koinGet<HistoryStorageViewModel>().onOkClicked()
        runMainLooper(Duration.ofSeconds(1))

        // The period stays at 24 and the 10-hour entry survives.
        assertEquals(24, koinGet<SettingsRepository>().getNotificationHistoryPeriod())
        assertEquals(listOf(older), notifications.getAll(NotificationType.Application).first())
    }
}
