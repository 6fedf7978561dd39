/*
 * Goes from Home's settings tab into the hidden notifications screen, where one cached ongoing
 * notification is listed. The test taps the row's state toggle and answers the confirmation
 * dialog. The hidden notifications repository must stay empty until the positive button is
 * pressed, and then hold exactly that notification. The dialog therefore gates the write.
 */
package com.evnoza.blocker.phone.security.presentation.screen.hidden_notification

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HiddenNotificationFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun hidingAnOngoingNotificationAfterConfirmingStoresItAsHidden() = runBlocking {
        // Installs Music, so the cached notification's package is a known app.
        installApp("com.music", "Music")
        // The notification service caches the ongoing notifications it sees.
        val ongoing = UserSnoozeNotification("com.music", "0|com.music|7", "media")
        // Cached before launch, so the screen finds it on its first load.
        koinGet<CacheRepository>().addSnoozeNotification(ongoing)
        val activity = launchHome()
        activity.openTab(R.id.action_settings).requireView()
            .findViewById<View>(R.id.btn_hide_ongoing_notifications)!!.performClick()
        idleUntil { activity.screen() is HiddenNotificationFragment }
        val list = activity.screen()!!.requireView().findViewById<RecyclerView>(R.id.list)!!
        // One row for the single cached notification.
        idleUntil { list.childCount == 1 }

        list.getChildAt(0).findViewById<View>(R.id.state)!!.performClick()
        // Tapping state first asks for confirmation, and nothing is written before the dialog is
        // answered.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val hidden = koinGet<SnoozeNotificationsRepository>()
        assertEquals(emptyList<UserSnoozeNotification>(), hidden.getAll().first())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        // The write lands after the click, so the test polls the repository until it is no longer
        // empty.
        idleUntil { runBlocking { hidden.getAll().first() }.isNotEmpty() }

        // The stored entry equals the cached one in every field.
        assertEquals(listOf(ongoing), hidden.getAll().first())
    }
}
