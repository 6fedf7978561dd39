/*
 * Checks how Home handles the post-notifications permission while notifications are off. It covers
 * how often the permission is requested as Home reloads, and that the explanation dialog, shown
 * when a rationale is due, cannot be closed with back. Each reload makes Home the new root through
 * AppRouter and runs the looper, so Home is created again.
 */
package com.evnoza.blocker.phone.security.presentation.screen.home

import android.Manifest
import android.app.NotificationManager
import androidx.fragment.app.DialogFragment
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun postNotificationPermissionIsAskedOnEveryThirdLoadWhileNotificationsAreOff() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = launchHome()
        // lastRequestedPermission holds the shadow's latest request object, so comparing
        // references shows whether a new request was made.
        val requests = mutableListOf(shadowOf(activity).lastRequestedPermission)
        // Three reloads plus the launch make four loads in all.
        repeat(3) {
            koinGet<AppRouter>().newRootScreen(Screens.home())
            runMainLooper(Duration.ofSeconds(1))
            requests += shadowOf(activity).lastRequestedPermission
        }

        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), requests[0].requestedPermissions.toList())
        // A new request on the first and the fourth load only.
        assertEquals(listOf(true, false, false, true), requests.indices.map { i -> i == 0 || requests[i] !== requests[i - 1] })
    }

    @Test
    fun thePermissionExplanationClosesOnlyThroughItsButtons() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Because a rationale is due, Home shows the explanation dialog that is found next by its
        // tag.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = launchHome()
        val explanation = activity.supportFragmentManager.findFragmentByTag("NeedPermissionDialogFragment") as DialogFragment

        // Back on the dialog must not close it; it must still be showing afterwards.
        explanation.requireDialog().onBackPressed()
        runMainLooper(Duration.ofSeconds(1))
        assertTrue(explanation.dialog?.isShowing == true)
    }
}
