/*
 * Stores one Application and two Web notifications and opens the history through MainActivity's
 * history action. Clear all must empty the shown list, show the empty placeholder, and delete only
 * the Web entries. The notification helper gives each entry its own key and a title built from
 * that key, and leaves several optional fields null.
 */
package com.evnoza.blocker.phone.security.presentation.screen.notification.history

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.screen.home.installApp
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationHistoryFragmentTest {

    @After
    fun tearDown() = stopKoin()

    private fun notification(pkg: String, key: String, type: NotificationType) =
        UserNotification(pkg, key, "group", type, Date(), "title $key", null, "text", null, null)

    @Test
    fun clearAllEmptiesTheShownHistory() = runBlocking {
        installApp("com.chat", "Chat")
        installApp("com.browser", "Browser")
        // Notifications are written straight to the repository instead of through a use case.
        val notifications = koinGet<NotificationsRepository>()
        val kept = notification("com.chat", "1", NotificationType.Application)
        // Two Web rows and one Application row, so a shown count of 2 means only Web is listed.
        notifications.add(listOf(
            kept,
            notification("com.browser", "2", NotificationType.Web),
            notification("com.browser", "3", NotificationType.Web),
        ))
        // The ongoing notification's action opens the spam (Web) history.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction("com.evnoza.blocker.phone.security.open.notifications.history")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        runMainLooper(Duration.ofSeconds(1))
        val view = (activity.screen() as NotificationHistoryFragment).requireView()
        val list = view.findViewById<RecyclerView>(R.id.list)!!
        // Waits on the adapter's item count rather than childCount, so every item counts, laid out
        // or not.
        idleUntil { list.adapter?.itemCount == 2 }

        // Clear removes only the type that is listed.
        view.findViewById<View>(R.id.btn_clear)!!.performClick()
        idleUntil { list.adapter?.itemCount == 0 }

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.vg_empty_placeholder)!!.visibility)
        assertEquals(emptyList<UserNotification>(), notifications.getAll(NotificationType.Web).first())
        // The Application entry survives the clear.
        assertEquals(listOf(kept), notifications.getAll(NotificationType.Application).first())
    }
}
