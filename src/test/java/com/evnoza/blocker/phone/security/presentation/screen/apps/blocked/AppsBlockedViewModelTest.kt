/*
 * Tests AppsBlockedViewModel directly. It covers the order of rows, how select all works with a
 * search query, and how unchecking a blocked app removes it on confirm. It also covers search
 * highlighting on a label that grows when lower-cased. The view model is fetched from Koin with
 * the parameter false. Its data is observed forever, so the LiveData stays active and keeps
 * updating while idleUntil waits.
 */
package com.evnoza.blocker.phone.security.presentation.screen.apps.blocked

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.style.ForegroundColorSpan
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.screen.home.installApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppsBlockedViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun selectAllTakesOnlyTheSearchedAppsAndUncheckingUnblocks() = runBlocking {
        installApp("com.chat", "Chat")
        installApp("com.game", "Game")
        installApp("com.news", "News")
        // Without an icon it gets no row, and the others' changes must still be paired by package.
        installApp("com.bank", "Bank", icon = false)
        val blocked = koinGet<BlockedApplicationsRepository>()
        // com.news starts blocked, which fixes the row order and gives an app to uncheck.
        blocked.add("com.news")
        // Counts refresh broadcasts. Confirming sends one, which tells the test that saving has
        // finished.
        var refreshes = 0
        koinGet<LocalBroadcastManager>().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes++ }
        }, IntentFilter("com.evnoza.blocker.phone.security.refresh.notifications"))
        val viewModel = GlobalContext.get().get<AppsBlockedViewModel> { parametersOf(false) }
        viewModel.data.observeForever {}
        // Three rows, because com.bank has no icon and gets no row.
        idleUntil { viewModel.data.value?.size == 3 }
        // Blocked apps come first, then the rest by name.
        assertEquals(listOf("com.news", "com.chat", "com.game"), viewModel.data.value!!.map { it.pkg })

        // While the query is "ga", select all checks only Game, so Chat stays unchecked once the
        // query is cleared.
        viewModel.onQueryChanged("ga")
        viewModel.onSelectAllClicked(true)
        viewModel.onQueryChanged("")
        // Unchecking News, found by package in the full list, removes its block on confirm.
        viewModel.onStateChanged(viewModel.data.value!!.first { it.pkg == "com.news" }, false)
        viewModel.onConfirmClicked()
        idleUntil { refreshes == 1 }

        // Only game is left: news was unblocked, chat was never selected, and the missing bank row
        // did not shift which change applies to which package.
        assertEquals(listOf("com.game"), blocked.getAll().first())
    }

    @Test
    fun searchHighlightsTheMatchInLabelsThatLowerCasingLengthens() {
        installApp("com.izmir", "İzmir Chat")
        val viewModel = GlobalContext.get().get<AppsBlockedViewModel> { parametersOf(false) }
        viewModel.data.observeForever {}
        idleUntil { viewModel.data.value?.size == 1 }

        viewModel.onQueryChanged("chat")
        val label = viewModel.data.value!!.single().label
        val span = label.getSpans(0, label.length, ForegroundColorSpan::class.java).single()
        assertEquals("Chat", label.subSequence(label.getSpanStart(span), label.getSpanEnd(span)).toString())
    }
}
