package com.evnoza.blocker.phone.security.presentation.screen.hidden_notification

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.entity.HiddenNotificationItem
import com.evnoza.blocker.phone.security.startScreenLayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HiddenNotificationViewModelTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startScreenLayer()

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun hidingAnOngoingNotificationAsksFirstThenSnoozesIt() = runBlocking {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.music"
            applicationInfo = ApplicationInfo().apply { packageName = "com.music"; nonLocalizedLabel = "Music" }
        })
        shadowOf(context.packageManager).setApplicationIcon("com.music", ColorDrawable(Color.GREEN))
        val ongoing = UserSnoozeNotification("com.music", "0|com.music|7", "media")
        koinGet<CacheRepository>().addSnoozeNotification(ongoing)
        val snoozed = mutableListOf<UserSnoozeNotification>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                snoozed += intent.getParcelableExtra<UserSnoozeNotification>(
                    "com.evnoza.blocker.phone.security.key.snooze.notification"
                )!!
            }
        }, IntentFilter("com.evnoza.blocker.phone.security.snooze.notification"))
        val viewModel = GlobalContext.get().get<HiddenNotificationViewModel>()
        val asked = mutableListOf<HiddenNotificationItem>()
        viewModel.showHideConfirmDialog.observeForever { asked += it }
        viewModel.hiddenNotifications.observeForever {}
        idleUntil { viewModel.hiddenNotifications.value?.size == 1 }
        val music = viewModel.hiddenNotifications.value!!.single()
        assertEquals("Music" to false, music.title to music.isHidden)

        viewModel.onHideToggle(music)
        assertEquals(listOf(music), asked)
        viewModel.onHideConfirmClicked(music)
        idleUntil { viewModel.hiddenNotifications.value?.single()?.isHidden == true }

        assertEquals(listOf(ongoing), snoozed)
    }
}
