/*
 * Opens the environment debug screen and checks that it shows Production. It then picks
 * Development in the spinner, saves, and checks that SettingsRepository stored the choice and the
 * app restarted. view() looks up the current screen's view on each call instead of holding one.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.environment

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.debug.assertRestarted
import com.evnoza.blocker.phone.security.presentation.screen.debug.tapInDebugMenu
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.runMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnvironmentDebugMenuFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savingAnotherEnvironmentStoresItAndRestartsTheApp() {
        val activity = tapInDebugMenu(R.id.btn_environment)
        fun view() = activity.screen()!!.requireView()
        assertEquals("Production", view().requireViewById<TextView>(R.id.tv_environment_value).text)

        // Spinner positions follow Environment's ordinals, so the Development ordinal selects
        // Development.
        view().requireViewById<Spinner>(R.id.sp_environments).setSelection(Environment.Development.ordinal)
        view().requireViewById<View>(R.id.btn_save).performClick()
        // Saving and restarting run on the main looper, so it is advanced before the checks.
        runMainLooper(Duration.ofSeconds(1))

        // getEnvironment is called without runBlocking, so it is a plain, non-suspending read.
        assertEquals(Environment.Development, koinGet<SettingsRepository>().getEnvironment())
        assertRestarted(activity)
    }
}
