/*
 * Runs the app's foreground status service under Robolectric and reads its last foreground
 * notification by applying the notification's RemoteViews to a frame layout, as the shade would.
 * The first test stores three history entries from two installed apps and selects the general push
 * mode. It checks the total count, one row per app, and the declared foreground service type. It
 * also checks that the remove action, delivered back to the service as a start command, clears the
 * history. The second test sets subscription use mode with protection on and checks that the
 * delayed subscription check turns protection off and shows the turn-on button.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Application
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.service.ServiceTestKit.app
import com.evnoza.blocker.phone.security.service.ServiceTestKit.install
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    /**
     * The service is built but not created, because each test stores its state first and then
     * calls create so the service reads that state when it starts.
     */
    private val controller = Robolectric.buildService(NotificationService::class.java)

    @After
    fun tearDown() {
        controller.destroy()
        ServiceTestKit.tearDownApp()
    }

    /** The status notification as the shade shows it. */
    private fun shown(): View? = shadowOf(controller.get()).lastForegroundNotification
        ?.contentView?.apply(app, FrameLayout(app))

    /**
     * Returns null until a foreground notification with a count text has been posted, which lets
     * idleUntil poll this until it reaches the expected value.
     */
    private fun shownCount() = shown()?.findViewById<TextView>(R.id.count)?.text?.toString()

    /**
     * Takes the first emission of the history flow for one type and unwraps it, giving a single
     * snapshot of the stored entries.
     */
    private suspend fun history(type: NotificationType) =
        koinGet<GetUserNotificationsUseCase>()(GetUserNotificationsUseCase.Params(type)).first().getOrNull()!!

    @Test
    fun generalStatusShowsTheCountAndItsRemoveActionClearsTheHistory() = runBlocking {
        install("com.chat")
        install("com.browser")
        koinGet<AddUserNotificationsToStoreUseCase>()(listOf(
            UserNotification("com.chat", "k1", "g1", NotificationType.Application, Date(), "Hi", null, "Text", null, null),
            UserNotification("com.chat", "k2", "g1", NotificationType.Application, Date(), "Hi", null, "Text", null, null),
            UserNotification("com.browser", "k3", "web:site", NotificationType.Web, Date(), "Win", null, "Prize", null, null),
        ))
        koinGet<SetPushModeTypeUseCase>()(NotificationModeType.General)

        controller.create()
        // Expects 3: two Application entries and one Web entry, counted together in general mode.
        idleUntil { shownCount() == "3" }
        // Expects two rows, one each for chat and browser, even though chat has two entries.
        assertEquals(2, shown()!!.findViewById<LinearLayout>(R.id.apps_layout)!!.childCount)
        // The manifest declares the type the service starts in the foreground with.
        val declared = app.packageManager.getServiceInfo(ComponentName(app, NotificationService::class.java), 0)
        // The bitwise and of the declared type and the running type equals the special-use bit
        // only if both carry that bit and share no other type bit.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE,
            declared.foregroundServiceType and controller.get().foregroundServiceType)

        shown()!!.findViewById<View>(R.id.remove)!!.performClick()
        // The click only issues a service start, which Robolectric records instead of delivering,
        // so the test takes the recorded intent and feeds it to the same controller as a start
        // command.
        controller.withIntent(shadowOf(app as Application).nextStartedService).startCommand(0, 1)
        idleUntil { shownCount() == "0" }
        // Both types are cleared, not just the Application history.
        assertEquals(emptyList<Any>(), history(NotificationType.Application) + history(NotificationType.Web))
    }

    @Test
    fun unpaidSubscriptionTurnsProtectionOffAndShowsThePremiumPrompt() = runBlocking {
        koinGet<SetUseModeTypeUseCase>()(UseModeType.Subscription)
        koinGet<ProvideProtectionStateUseCase>()(true)
        koinGet<SetPushModeTypeUseCase>()(NotificationModeType.General)
        controller.create()
        // A count of 0 shows the status is up while protection is still on, before any
        // subscription check has run.
        idleUntil { shownCount() == "0" }

        // The first check runs 15 s after the start; the billing stand-in holds no purchase.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The turn-on button appears in the status only after the check has switched protection
        // off.
        idleUntil { shown()?.findViewById<View>(R.id.btn_turn_on) != null }
        assertEquals(false, koinGet<IsProtectionEnabledUseCase>()(NoParams).first().getOrNull())
    }
}
