package com.evnoza.blocker.phone.security.presentation.screen.privacy

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.common.tracker.TrackerImpl
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.di.PrivacyViewModelDefinition
import com.evnoza.blocker.phone.security.di.ProvidePrivacyCheckedUseCaseDefinition
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.recordNavigation
import com.evnoza.blocker.phone.security.startScreenLayer
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyFragmentTest {

    @Before
    fun setUp() {
        startScreenLayer()
        loadKoinModules(module {
            single<Tracker> { TrackerImpl(get(), get(named("APP_SCOPE")), get()) }
            single { ProvidePrivacyCheckedUseCaseDefinition(this, it) }
            viewModel(definition = PrivacyViewModelDefinition)
        })
    }

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun bothBoxesMustBeCheckedBeforeGoingOn() = runBlocking {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val commands = recordNavigation()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PrivacyFragment.newInstance("dashboard")).commitNow()
        val view = activity.supportFragmentManager.fragments.single().requireView()
        val error = view.findViewById<View>(R.id.tv_error_message)!!

        view.findViewById<CheckBox>(R.id.check_box_terms)!!.performClick()
        view.findViewById<View>(R.id.btn_go)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(commands.isEmpty())
        assertFalse(koinGet<SettingsRepository>().isPrivacyAccepted())

        view.findViewById<CheckBox>(R.id.check_box_privacy)!!.performClick()
        view.findViewById<View>(R.id.btn_go)!!.performClick()
        idleUntil { commands.isNotEmpty() }
        assertEquals(View.INVISIBLE, error.visibility)
        assertTrue(koinGet<SettingsRepository>().isPrivacyAccepted())
        val next = (commands.last() as Replace).screen as FragmentScreen
        assertTrue(next.createFragment(activity.supportFragmentManager.fragmentFactory) is HomeFragment)
    }
}
