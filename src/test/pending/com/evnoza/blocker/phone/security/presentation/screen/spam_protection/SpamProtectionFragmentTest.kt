package com.evnoza.blocker.phone.security.presentation.screen.spam_protection

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.common.tracker.TrackerImpl
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.di.GetBlockedUserNotificationsCountUseCaseDefinition
import com.evnoza.blocker.phone.security.di.IsProtectionEnabledUseCaseFactory
import com.evnoza.blocker.phone.security.di.IsShowAppReviewUseCaseDefinition
import com.evnoza.blocker.phone.security.di.ProvideDemoModeExpiredUseCaseDefinition
import com.evnoza.blocker.phone.security.di.ProvideProtectionStateUseCaseFactory
import com.evnoza.blocker.phone.security.di.ProvideUseModeTypeUseCaseDefinition
import com.evnoza.blocker.phone.security.di.SpamProtectionViewModelDefinition
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.notification.access.NotificationAccessFragment
import com.evnoza.blocker.phone.security.recordNavigation
import com.evnoza.blocker.phone.security.startScreenLayer
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jakewharton.threetenabp.AndroidThreeTen
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class SpamProtectionFragmentTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidThreeTen.init(context)
        startScreenLayer()
        loadKoinModules(module {
            single<Tracker> { TrackerImpl(get(), get(named("APP_SCOPE")), get()) }
            single { IsProtectionEnabledUseCaseFactory(this, it) }
            single { ProvideProtectionStateUseCaseFactory(this, it) }
            single { GetBlockedUserNotificationsCountUseCaseDefinition(this, it) }
            single { ProvideUseModeTypeUseCaseDefinition(this, it) }
            single { IsShowAppReviewUseCaseDefinition(this, it) }
            single { ProvideDemoModeExpiredUseCaseDefinition(this, it) }
            viewModel(definition = SpamProtectionViewModelDefinition)
        })
    }

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun protectionWithoutNotificationAccessShowsTheWarningAndTurnsOnOnceGranted() = runBlocking {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val commands = recordNavigation()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SpamProtectionFragment()).commitNow()
        val view = activity.supportFragmentManager.fragments.single().requireView()
        val mainAction = view.findViewById<TextView>(R.id.bt_main_action)!!
        idleUntil { mainAction.text == "Activate" }

        mainAction.performClick()
        idleUntil { view.findViewById<View>(R.id.vg_warning_group)!!.visibility == View.VISIBLE }
        assertEquals("Enable spam protection", view.findViewById<TextView>(R.id.tv_warning_title)!!.text)
        assertFalse(koinGet<SettingsRepository>().isProtected().first())

        view.findViewById<View>(R.id.btn_warning_action)!!.performClick()
        idleUntil { commands.isNotEmpty() }
        val next = (commands.single() as Forward).screen as FragmentScreen
        assertTrue(next.createFragment(activity.supportFragmentManager.fragmentFactory) is NotificationAccessFragment)

        // Access given in the system settings: back on the screen, protection goes on.
        Settings.Secure.putString(
            context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/${context.packageName}.service.NotificationManagerService"
        )
        controller.pause().resume()
        idleUntil { mainAction.text == "Disable" }
        assertTrue(koinGet<SettingsRepository>().isProtected().first())
    }
}
