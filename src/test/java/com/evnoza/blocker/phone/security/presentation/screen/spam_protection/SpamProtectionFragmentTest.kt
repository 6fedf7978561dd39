/*
 * Checks the Spam protection tab when notification access has not been granted: Activate does not
 * turn protection on but shows a warning, and the warning's action opens the notification-access
 * screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.spam_protection

import android.view.View
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.home.launchHome
import com.evnoza.blocker.phone.security.presentation.screen.home.openTab
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.notification.access.NotificationAccessFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpamProtectionFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun protectionWithoutNotificationAccessShowsTheWarning() = runBlocking {
        val activity = launchHome()
        val view = activity.openTab(R.id.action_spam_protection).requireView()
        val mainAction = view.findViewById<TextView>(R.id.bt_main_action)!!
        // Waits for the tab's state to load and the main button to read Activate before pressing
        // it.
        idleUntil { mainAction.text == "Activate" }

        mainAction.performClick()
        // The warning group is revealed asynchronously, so the test waits for it instead of
        // checking at once.
        idleUntil { view.findViewById<View>(R.id.vg_warning_group)!!.visibility == View.VISIBLE }
        assertEquals("Enable spam protection", view.findViewById<TextView>(R.id.tv_warning_title)!!.text)
        // The stored protection flag stays false after the refused activation.
        assertFalse(koinGet<SettingsRepository>().isProtected().first())

        view.findViewById<View>(R.id.btn_warning_action)!!.performClick()
        // The warning action leads to the access screen.
        idleUntil { activity.screen() is NotificationAccessFragment }
    }
}
