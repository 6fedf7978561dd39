package com.evnoza.blocker.phone.security.presentation.dialog

import android.app.Application
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.dialog.historystorage.HistoryStorageDialogFragment
import com.evnoza.blocker.phone.security.startScreenLayer
import com.jakewharton.threetenabp.AndroidThreeTen
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryStorageDialogTest {

    @Before
    fun setUp() {
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        startScreenLayer()
    }

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    private fun notification(pkg: String, type: NotificationType, hoursAgo: Long) = UserNotification(
        pkg, "0|$pkg|$hoursAgo", "group", type,
        Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo)), "title", null, "text", null, null
    )

    @Test
    fun okStoresTheChosenPeriodAndPurgesOlderHistory() = runBlocking {
        val recent = notification("com.chat", NotificationType.Application, 2)
        val notifications = koinGet<NotificationsRepository>()
        notifications.add(listOf(
            recent,
            notification("com.chat", NotificationType.Application, 10),
            notification("com.browser", NotificationType.Web, 30),
        ))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        HistoryStorageDialogFragment().show(activity.supportFragmentManager, HistoryStorageDialogFragment.TAG)
        val fm = activity.supportFragmentManager
        val dialog = { fm.findFragmentByTag(HistoryStorageDialogFragment.TAG) as HistoryStorageDialogFragment? }
        idleUntil { dialog()?.view?.findViewById<RadioGroup>(R.id.radio)?.childCount == 5 }
        val view = dialog()!!.requireView()
        val periods = view.findViewById<RadioGroup>(R.id.radio)!!.children.map { it as RadioButton }.toList()
        // The stored period, 24 hours unless set, is the one checked.
        assertEquals("24 hours", periods.single { it.isChecked }.text)

        periods.single { it.text == "6 hours" }.performClick()
        view.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        idleUntil { dialog() == null }

        assertEquals(6, koinGet<SettingsRepository>().getNotificationHistoryPeriod())
        assertEquals(listOf(recent), notifications.getAll(NotificationType.Application).first())
        assertEquals(emptyList<UserNotification>(), notifications.getAll(NotificationType.Web).first())
    }
}
