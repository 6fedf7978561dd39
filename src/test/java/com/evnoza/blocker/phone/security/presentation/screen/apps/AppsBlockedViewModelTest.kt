package com.evnoza.blocker.phone.security.presentation.screen.apps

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
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.AppsBlockedViewModel
import com.evnoza.blocker.phone.security.startScreenLayer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppsBlockedViewModelTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startScreenLayer()

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    private fun install(pkg: String, label: String) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        shadowOf(context.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.GREEN))
    }

    @Test
    fun confirmBlocksTheCheckedAppsAndAsksForARefresh() = runBlocking {
        install("com.chat", "Chat")
        install("com.game", "Game")
        install("com.news", "News")
        val blocked = koinGet<BlockedApplicationsRepository>()
        blocked.add("com.news")
        var refreshes = 0
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes++ }
        }, IntentFilter("com.evnoza.blocker.phone.security.refresh.notifications"))
        val viewModel = GlobalContext.get().get<AppsBlockedViewModel> { parametersOf(false) }
        viewModel.data.observeForever {}
        idleUntil { viewModel.data.value?.size == 3 }
        // Blocked apps come first, then the rest by name.
        assertEquals(listOf("com.news", "com.chat", "com.game"), viewModel.data.value!!.map { it.pkg })

        viewModel.onQueryChanged("ga")
        viewModel.onSelectAllClicked(true)
        viewModel.onQueryChanged("")
        viewModel.onStateChanged(viewModel.data.value!!.first { it.pkg == "com.news" }, false)
        viewModel.onConfirmClicked()
        idleUntil { refreshes == 1 }

        assertEquals(listOf("com.game"), blocked.getAll().first())
    }
}
