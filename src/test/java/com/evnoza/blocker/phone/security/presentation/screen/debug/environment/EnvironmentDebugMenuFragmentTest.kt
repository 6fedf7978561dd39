package com.evnoza.blocker.phone.security.presentation.screen.debug.environment

import android.os.Process
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.runMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnvironmentDebugMenuFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savingAnotherEnvironmentStoresItAndRestartsTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun view() = activity.supportFragmentManager.findFragmentById(R.id.vg_container)!!.requireView()
        koinGet<AppRouter>().newRootScreen(Screens.Debug.menu())
        runMainLooper(Duration.ofSeconds(1))
        view().requireViewById<View>(R.id.btn_environment).performClick()
        runMainLooper(Duration.ofSeconds(1))
        assertEquals("Production", view().requireViewById<TextView>(R.id.tv_environment_value).text)

        view().requireViewById<Spinner>(R.id.sp_environments).setSelection(Environment.Development.ordinal)
        view().requireViewById<View>(R.id.btn_save).performClick()
        runMainLooper(Duration.ofSeconds(1))

        assertEquals(Environment.Development, koinGet<SettingsRepository>().getEnvironment())
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
