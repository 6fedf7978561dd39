package com.evnoza.blocker.phone.security.service

import android.app.INotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.koinGet
import java.lang.reflect.Proxy
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers

/**
 * What the tests of the services share. The app is the real App (Koin with all its modules), so
 * each test ends with [tearDownApp].
 */
object ServiceTestKit {

    val app: Context get() = RuntimeEnvironment.getApplication()

    fun tearDownApp() {
        // Closed before Koin stops, while it can still be looked up.
        koinGet<AppDatabase>().close()
        stopKoin()
        // A null proxy replaces the recording manager, so the next test's service cannot add calls
        // to this test's list.
        ShadowServiceManager.addBinderService(
            Context.NOTIFICATION_SERVICE, INotificationManager::class.java,
            ReflectionHelpers.createNullProxy(INotificationManager::class.java)
        )
    }

    fun install(pkg: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        // Each installed package gets an icon, so code that loads the app's icon finds one.
        shadowOf(app.packageManager).setApplicationIcon(pkg, app.getDrawable(R.drawable.ic_notification))
    }

    /**
     * Stands in for the system's notification manager behind a bound NotificationListenerService
     * (cancelNotifications and snoozeNotification have no Robolectric shadow): records each call
     * as its method name and arguments.
     */
    fun recordListenerCalls(): MutableList<Pair<String, List<Any?>>> {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val manager = Proxy.newProxyInstance(
            INotificationManager::class.java.classLoader, arrayOf(INotificationManager::class.java)
        ) { _, method, args ->
            synchronized(calls) { calls += method.name to args.orEmpty().toList() }
            // A proxy cannot return null for a primitive return type, so each primitive gets a
            // zero value and other types get null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as INotificationManager
        ShadowServiceManager.addBinderService(
            Context.NOTIFICATION_SERVICE, INotificationManager::class.java, manager
        )
        return calls
    }
}
