/*
 * Walks into the blocked-apps screen from Home's settings tab. Three apps are installed, every row
 * except Game is checked, and confirming returns to Home. The checked packages, and only those,
 * must then be in BlockedApplicationsRepository. The idleUntil waits cover the screen change and
 * the list filling in, which happen after the click rather than during it.
 */
package com.evnoza.blocker.phone.security.presentation.screen.apps.blocked

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.presentation.screen.home.installApp
import com.evnoza.blocker.phone.security.presentation.screen.home.launchHome
import com.evnoza.blocker.phone.security.presentation.screen.home.openTab
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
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
class AppsBlockedFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun confirmBlocksTheCheckedApps() = runBlocking {
        installApp("com.chat", "Chat")
        installApp("com.game", "Game")
        installApp("com.news", "News")
        val activity = launchHome()
        // openTab switches Home to the settings tab and returns that tab's fragment. Its button
        // opens the blocked-apps screen.
        activity.openTab(R.id.action_settings).requireView().findViewById<View>(R.id.btn_block_apps)!!.performClick()
        idleUntil { activity.screen() is AppsBlockedFragment }
        val view = activity.screen()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_list)!!
        // Three rows means each installed app got one, since installApp gives every app an icon by
        // default.
        idleUntil { list.childCount == 3 }

        // Rows are matched by title rather than by position, because the view model decides the
        // list order.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.title)!!.text.toString() != "Game") {
                // No app starts blocked, so this click checks the box, and Chat and News end up
                // checked.
                row.findViewById<CheckBox>(R.id.cb_blocked)!!.performClick()
            }
        }
        view.findViewById<View>(R.id.bt_confirm)!!.performClick()
        idleUntil { activity.screen() is HomeFragment }

        // Compared as sets, so the order the repository returns does not matter.
        assertEquals(setOf("com.chat", "com.news"), koinGet<BlockedApplicationsRepository>().getAll().first().toSet())
    }
}
