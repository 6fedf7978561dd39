/*
 * Starts MainActivity with the intent action that opens the notification history. It then checks
 * where navigation lands on start, after back, and when the same intent is delivered again. Each
 * step runs the main looper for one second of virtual time, so fragment transactions and routing
 * settle before screen() is read.
 */
package com.evnoza.blocker.phone.security.presentation

import android.content.Intent
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.notification.history.NotificationHistoryFragment
import com.evnoza.blocker.phone.security.runMainLooper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The notification actions through App (from the manifest) and MainActivity; a first start is in
 * PrivacyFragmentTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun notificationHistoryActionOpensHistoryOverHome() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction("com.evnoza.blocker.phone.security.open.notifications.history")
        // setup() takes the activity through create, start and resume, with the action intent as
        // its launch intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        runMainLooper(Duration.ofSeconds(1))
        assertTrue(controller.get().screen() is NotificationHistoryFragment)

        // Back from the history lands on Home, so the history is opened on top of Home rather than
        // as the only screen.
        controller.get().onBackPressed()
        runMainLooper(Duration.ofSeconds(1))
        assertTrue(controller.get().screen() is HomeFragment)

        // newIntent delivers the same action to the running activity, and the history must open
        // again.
        controller.newIntent(intent)
        runMainLooper(Duration.ofSeconds(1))
        assertTrue(controller.get().screen() is NotificationHistoryFragment)
    }
}
