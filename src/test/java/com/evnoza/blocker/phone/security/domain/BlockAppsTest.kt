/*
 * Exercises the app-blocking use cases resolved from the App's Koin graph. Packages are installed
 * through Robolectric's package manager, and FLAG_SYSTEM marks system apps. One test blocks and
 * unblocks user apps and reads the user-app list. The other checks which notifications may be
 * blocked: those of installed, blocked, non-system apps, plus web notifications. stopKoin after
 * each test frees the global Koin for the next App.
 */
package com.evnoza.blocker.phone.security.domain

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.AddUserApplicationToBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.IsNotificationCanBeBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.ProvideUserApplicationsUseCase
import com.evnoza.blocker.phone.security.domain.application.RemoveUserApplicationFromBlockedUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.koinGet
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlockAppsTest {

    /**
     * A getter, so each access reads the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun install(pkg: String, flags: Int = 0) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            // flags is 0 for a user app. FLAG_SYSTEM makes the app a system app.
            applicationInfo = ApplicationInfo().apply { packageName = pkg; this.flags = flags }
        })
    }

    private fun notification(pkg: String, type: NotificationType = NotificationType.Application) =
        UserNotification(pkg, "key", "group", type, Date(), "title", null, "text", null, null)

    @Test
    fun blocksAndUnblocksUserApps() = runBlocking {
        install("com.chat")
        install("com.game")
        install("com.vendor.launcher", ApplicationInfo.FLAG_SYSTEM)
        val blocked = koinGet<BlockedApplicationsRepository>()
        val userApps = koinGet<ProvideUserApplicationsUseCase>()

        koinGet<AddUserApplicationToBlockedUseCase>()("com.chat")
        // The pause gives com.game a later add than com.chat. The list then comes back newest
        // first.
        Thread.sleep(5)
        koinGet<AddUserApplicationToBlockedUseCase>()("com.game")
        assertEquals(listOf("com.game", "com.chat"), blocked.getAll().first())

        koinGet<RemoveUserApplicationFromBlockedUseCase>()("com.chat")
        // Removing com.chat leaves only com.game in the blocked list.
        assertEquals(listOf("com.game"), blocked.getAll().first())
        // System apps and this app itself are not offered.
        val listed = userApps(NoParams).first().getOrNull()!!.associate { it.pkg to it.blocked }
        // com.chat is listed again as unblocked. The launcher does not appear, even though it is
        // installed.
        assertEquals(mapOf("com.chat" to false, "com.game" to true), listed)
    }

    @Test
    fun onlyNotificationsOfBlockedUserAppsCanBeBlocked() = runBlocking {
        install("com.chat")
        install("com.game")
        install("com.vendor.launcher", ApplicationInfo.FLAG_SYSTEM)
        val blocked = koinGet<BlockedApplicationsRepository>()
        // The repository is filled directly, including a system app and a package that was never
        // installed, to reach cases the use cases guard.
        blocked.add("com.chat")
        blocked.add("com.vendor.launcher")
        blocked.add("com.removed")
        val canBeBlocked = koinGet<IsNotificationCanBeBlockedUseCase>()

        // com.chat is a blocked user app, so its notification can be blocked.
        assertTrue(canBeBlocked(notification("com.chat")).getOrElse(false))
        assertFalse(canBeBlocked(notification("com.game")).getOrElse(true))
        // The launcher is blocked but is a system app, so its notification cannot be blocked.
        assertFalse(canBeBlocked(notification("com.vendor.launcher")).getOrElse(true))
        // An app that is no longer installed gives an error, which the service reads as false.
        assertTrue(canBeBlocked(notification("com.removed")).isLeft)
        // A web notification can be blocked even though its package is neither installed nor
        // blocked.
        assertTrue(canBeBlocked(notification("web.site", NotificationType.Web)).getOrElse(false))
    }
}
