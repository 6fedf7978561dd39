/*
 * Runs a full scan from the Scan tab against a package installed into Robolectric's package
 * manager, and follows it through the trust-information screen, the removal list and the result
 * screen. The fake package gets a real file as its source, both apps get placeholder icons, and
 * the trust agreement is accepted before launch. The removal is completed by hand: the test checks
 * the uninstall intent, deletes the package from the shadow manager and returns RESULT_OK, after
 * which the flow reaches the result screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.domain.scan.SetAcceptTrustAgreementUseCase
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.screen.home.model.Tab
import com.evnoza.blocker.phone.security.presentation.screen.home.openScreen
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.scan_remove.ScanRemoveFragment
import com.evnoza.blocker.phone.security.presentation.screen.scan_result.ScanResultFragment
import com.evnoza.blocker.phone.security.presentation.screen.trust_information.TrustInformationFragment
import com.evnoza.blocker.phone.security.runMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanDashboardFragmentTest {

    /**
     * Holds the fake APK file; JUnit deletes the folder after each test.
     */
    @get:Rule
    val apks = TemporaryFolder()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scanFindingAnUnsafeAppLeadsToItsRemovalThenTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val packages = shadowOf(app.packageManager)
        // sourceDir must name a file that exists, so a few bytes are written to it.
        val apk = apks.newFile("fakebank.apk").apply { writeText("apk") }
        packages.installPackage(PackageInfo().apply {
            packageName = "com.example.fakebank"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.fakebank"; sourceDir = apk.path }
        })
        // Robolectric has no icons of its own; the scan screens show each app's icon.
        listOf(app.packageName, "com.example.fakebank").forEach { packages.setApplicationIcon(it, ColorDrawable()) }
        // With the agreement already accepted, Continue on the trust-information screen is
        // enabled, as checked after the scan button.
        koinGet<SetAcceptTrustAgreementUseCase>()(true)
        val activity = openScreen(Screens.home())
        // Both helpers read the top screen on every call, since it changes as the flow moves on.
        fun screen() = activity.screen()!!
        fun click(id: Int) = screen().requireView().requireViewById<View>(id).performClick()

        // The Scan tab is a child fragment of home, tagged with the tab's enum name.
        val dashboard = screen().childFragmentManager.findFragmentByTag(Tab.Scan.name) as ScanDashboardFragment
        dashboard.requireView().requireViewById<View>(R.id.btn_scan).performClick()
        runMainLooper(Duration.ofSeconds(1))
        assertTrue(screen() is TrustInformationFragment)
        assertTrue(screen().requireView().requireViewById<View>(R.id.btn_continue).isEnabled)
        click(R.id.btn_continue)
        // Twenty seconds of looper time lets the scan run through before the removal screen is
        // expected.
        runMainLooper(Duration.ofSeconds(20))

        assertTrue(screen() is ScanRemoveFragment)
        val list = screen().requireView().requireViewById<RecyclerView>(R.id.list)
        // The fake app is expected in the first row; findViewHolderForAdapterPosition returns a
        // holder only for a row that has been laid out.
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.bt_delete).performClick()
        runMainLooper(Duration.ofMillis(100))
        // The uninstall was started for a result, which is what the screen then waits on.
        val uninstall = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.example.fakebank", uninstall.dataString)
        // Robolectric does not act on ACTION_DELETE, so the package is removed by hand before
        // RESULT_OK is delivered for that same intent.
        packages.deletePackage("com.example.fakebank")
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null)
        runMainLooper(Duration.ofSeconds(1))

        // With its only unsafe app removed, the flow ends on the result screen.
        assertTrue(screen() is ScanResultFragment)
    }
}
