/*
 * Wraps the platform NotificationManager to report whether the user allows this app's
 * notifications and to register the app's single silent, low-importance channel.
 */
package com.evnoza.shield.blocker.android.text.messages.antispam.data.source.notification_push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.domain.notification_push.repository.PushRepo

class PushRepoImpl(
    private val context: Context
) : PushRepo {

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun areNotificationsEnabled(): Boolean {
        // Before API 24 the platform has no per-app check, so notifications are reported as
        // enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
    }

    override fun createNotificationChannels() {
        val channel = NotificationChannel(
            Constants.NOTIFICATION_CHANNEL_ID,
            Constants.NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            lightColor = Color.GREEN
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            // Clearing the sound keeps the channel silent even where the platform would otherwise
            // attach a default sound.
            setSound(null, null)
        }
        // If the lookup returns null, no channel is created and no error is raised; repeating the
        // call with the same ID keeps any settings the user already changed.
        ContextCompat.getSystemService(context, NotificationManager::class.java)
            ?.createNotificationChannel(channel)
    }

}
