/*
 * Reconnects the notification listener service after a broadcast, but only when protection and
 * auto start are both enabled and notification access is granted. Both flags come from injected
 * use cases, read synchronously, and the rebind call depends on the SDK level.
 */
package com.evnoza.blocker.phone.security.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import com.evnoza.blocker.phone.security.common.isNotificationServiceEnabled
import com.evnoza.blocker.phone.security.domain.autostart.ProvideAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase
import com.evnoza.blocker.phone.security.service.NotificationManagerService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BootCompleteReceiver : BroadcastReceiver(), KoinComponent {
    private val isProtectionEnabledUseCase: IsProtectionEnabledUseCase by inject()
    private val provideAutoStartEnabledUseCase: ProvideAutoStartEnabledUseCase by inject()

    /**
     * The intent is never inspected, so every broadcast delivered here runs the same checks.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("Boot completed")
        // runBlocking holds onReceive until the flow's first value; an empty flow or a failed
        // result both become false, so protection counts as off.
        val isProtectionEnabled = runBlocking { isProtectionEnabledUseCase(NoParams).firstOrNull()?.getOrElse(false) ?: false }
        if (!isProtectionEnabled) {
            Timber.d("Shield protection is disabled")
            return
        }
        // Defaults to false in the same way, and is read only once protection is on.
        val isAutoStartEnabled: Boolean = runBlocking { provideAutoStartEnabledUseCase(NoParams).firstOrNull()?.getOrElse(false) ?: false }
        if (!isAutoStartEnabled) {
            Timber.d("Auto start is disabled")
            return
        }
        // Check whether Notification Access Permission is granted or not
        if (context.isNotificationServiceEnabled()) {
            // If permission is granted, request rebind to the listener
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above, asks the system to rebind this package's listener
                // component.
                NotificationListenerService.requestRebind(
                    ComponentName(
                        context.packageName,
                        NotificationManagerService::class.java.name
                    )
                )
            } else {
                // Below API 24, requestRebind is unavailable, so the service component is marked
                // enabled instead, and DONT_KILL_APP keeps the app process running.
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(
                        context.packageName,
                        NotificationManagerService::class.java.name
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
    }
}
