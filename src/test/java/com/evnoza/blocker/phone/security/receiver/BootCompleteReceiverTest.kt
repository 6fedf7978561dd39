/*
 * Sends the boot broadcast through the real app and reads how many times the notification listener
 * has been asked to rebind. With protection and auto-start on, it expects no rebind until
 * notification access is granted and one rebind once access is granted. After auto-start is turned
 * off, a later boot adds no further rebind.
 */
package com.evnoza.blocker.phone.security.receiver

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.evnoza.blocker.phone.security.domain.autostart.SetAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.service.NotificationManagerService
import com.evnoza.blocker.phone.security.service.ServiceTestKit
import com.evnoza.blocker.phone.security.service.ServiceTestKit.app
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationListenerService

@RunWith(RobolectricTestRunner::class)
class BootCompleteReceiverTest {

    @After
    fun tearDown() = ServiceTestKit.tearDownApp()

    /**
     * Idling the main looper lets the receiver run before the count is read. The count adds up
     * over the whole test, so an unchanged value means this boot caused no rebind.
     */
    private fun boot(): Int {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowNotificationListenerService.getRebindRequestCount()
    }

    @Test
    fun rebindsTheListenerWhenProtectionAutoStartAndAccessAreOn() = runBlocking {
        koinGet<ProvideProtectionStateUseCase>()(true)
        koinGet<SetAutoStartEnabledUseCase>()(true)
        assertEquals(0, boot()) // no notification access yet

        // Listing the service's component in this secure setting is how the test grants the app
        // notification access.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${NotificationManagerService::class.java.name}")
        assertEquals(1, boot())

        // With auto-start off, the total stays at 1, so this boot requested no rebind.
        koinGet<SetAutoStartEnabledUseCase>()(false)
        assertEquals(1, boot())
    }
}
