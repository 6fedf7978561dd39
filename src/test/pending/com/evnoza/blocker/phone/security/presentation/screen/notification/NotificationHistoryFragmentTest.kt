package com.evnoza.blocker.phone.security.presentation.screen.notification

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.common.tracker.TrackerImpl
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.di.GetUserNotificationsUseCaseDefinition
import com.evnoza.blocker.phone.security.di.IsShowAppReviewUseCaseDefinition
import com.evnoza.blocker.phone.security.di.NotificationHistoryViewModelDefinition
import com.evnoza.blocker.phone.security.di.ProvideAppReviewRequestEnabledUseCaseDefinition
import com.evnoza.blocker.phone.security.di.ProvideApplicationToDisabledUseCaseFactory
import com.evnoza.blocker.phone.security.di.ProvideRemoveUserNotificationsByTypeUseCaseDefinition
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.notification.history.NotificationHistoryFragment
import com.evnoza.blocker.phone.security.startScreenLayer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHistoryFragmentTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startScreenLayer()
        loadKoinModules(module {
            single<Tracker> { TrackerImpl(get(), get(named("APP_SCOPE")), get()) }
            single { ConfigManager(get(), FirebaseRemoteConfig.getInstance(), Gson()) }
            single { GetUserNotificationsUseCaseDefinition(this, it) }
            single { ProvideRemoveUserNotificationsByTypeUseCaseDefinition(this, it) }
            single { ProvideApplicationToDisabledUseCaseFactory(this, it) }
            single { IsShowAppReviewUseCaseDefinition(this, it) }
            single { ProvideAppReviewRequestEnabledUseCaseDefinition(this, it) }
            viewModel(definition = NotificationHistoryViewModelDefinition)
        })
    }

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    private fun notification(pkg: String, key: String, type: NotificationType) =
        UserNotification(pkg, key, "group", type, Date(), "title $key", null, "text", null, null)

    @Test
    fun clearAllEmptiesOnlyTheShownTab() = runBlocking {
        for (pkg in listOf("com.chat", "com.browser")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
            })
            shadowOf(context.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.GREEN))
        }
        val notifications = koinGet<NotificationsRepository>()
        val spam = notification("com.browser", "3", NotificationType.Web)
        notifications.add(listOf(
            notification("com.chat", "1", NotificationType.Application),
            notification("com.chat", "2", NotificationType.Application),
            spam,
        ))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NotificationHistoryFragment.newInstance(NotificationType.Application))
            .commitNow()
        val view = activity.supportFragmentManager.fragments.single().requireView()
        val list = view.findViewById<RecyclerView>(R.id.list)!!
        val counter = { tab: Int -> view.findViewById<View>(tab)!!.findViewById<TextView>(R.id.count)!!.text }
        idleUntil { list.adapter?.itemCount == 2 && counter(R.id.spam_tab) == "1" }
        assertEquals("2", counter(R.id.notification_tab))

        view.findViewById<View>(R.id.btn_clear)!!.performClick()
        idleUntil { list.adapter?.itemCount == 0 }

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.vg_empty_placeholder)!!.visibility)
        assertEquals("Blocked notifications will appear here", view.findViewById<TextView>(R.id.no_blocked_text)!!.text)
        assertEquals("0", counter(R.id.notification_tab))
        assertEquals(listOf(spam), notifications.getAll(NotificationType.Web).first())
    }
}
