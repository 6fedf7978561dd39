/*
 * Runs ScanAppRepoImpl's quick scan with a CloudScanClient (Region.INTL, 30 s timeouts). One
 * "settings" preferences file backs both the scan statistics and the settings source. install
 * registers packages in Robolectric's package manager, each pointing at its own small text file.
 * statuses collects the scan's StateFlow until a finished, cancelled or error status arrives,
 * idling the main looper in between. The tests then check the order of statuses, the progress
 * counts, the danger levels and cancelling.
 */
package com.evnoza.blocker.phone.security.data.source.scan

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.evnoza.blocker.phone.security.data.source.settings.local.SettingsLocalDataSource
import com.evnoza.blocker.phone.security.data.storage.ScanStatisticStorageImpl
import com.evnoza.blocker.phone.security.domain.entity.DangerLevel
import com.evnoza.blocker.phone.security.domain.entity.ScanStatus
import com.trustlook.sdk.cloudscan.CloudScanClient
import com.trustlook.sdk.data.Region
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanAppRepoImplTest {

    /**
     * Each test's package files go into a fresh folder that is deleted after the test.
     */
    @get:Rule
    val apks = TemporaryFolder()

    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Built on first use within a test, after the test's context exists.
     */
    private val repo by lazy {
        val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val client = CloudScanClient.Builder(context).setRegion(Region.INTL)
            .setConnectionTimeout(30000).setSocketTimeout(30000).build()
        ScanAppRepoImpl(ScanStatisticStorageImpl(preferences), client, SettingsLocalDataSource(preferences))
    }

    /**
     * Each package gets its own file, and the file's path is its sourceDir.
     */
    private fun install(vararg packages: String) = packages.forEach { pkg ->
        val apk = apks.newFile("$pkg.apk").apply { writeText("apk of $pkg") }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                sourceDir = apk.path
            }
        })
    }

    /** Every status the scan reports until it ends; onStatus may act on each as it comes. */
    private fun statuses(scan: StateFlow<ScanStatus>, onStatus: (ScanStatus) -> Unit = {}): List<ScanStatus> {
        val seen = mutableListOf<ScanStatus>()
        // The collector is undispatched and unconfined, so it runs at once in the calling thread.
        // It records the current value (ScanNotStarted) before any idling. onStatus runs as soon
        // as each value is emitted.
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            scan.collect { seen += it; onStatus(it) }
        }
        val end = System.currentTimeMillis() + 10_000
        // The loop stops on a terminal status or fails after 10 s, listing what was seen. The 10
        // ms sleep gives background scan work real time.
        while (seen.none { it is ScanStatus.ScanFinished || it is ScanStatus.ScanCancelled || it is ScanStatus.ScanError }) {
            check(System.currentTimeMillis() < end) { "scan did not end: $seen" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Collecting a StateFlow never completes by itself, so the collector is cancelled.
        collector.cancel()
        return seen
    }

    @Test
    fun quickScanReportsEveryInstalledAppInOrderAndMarksListedOnesUnsafe() {
        install("com.example.notes", "com.example.fakebank", "com.example.adflood")

        val seen = statuses(repo.startQuickScan())

        assertEquals(ScanStatus.ScanNotStarted, seen[0])
        assertEquals(ScanStatus.ScanStarted, seen[1])
        val progress = seen.filterIsInstance<ScanStatus.ScanProgress>().map { it.progressLevel!! }
        // Progress counts up 1, 2, 3… with no gaps. For example, three progress events carry
        // current 1, 2, 3, each with total 3. Other installed packages only change the total.
        assertEquals((1..progress.size).toList(), progress.map { it.current })
        assertTrue(progress.all { it.total == progress.size })
        // The last status must be ScanFinished, and its apps are keyed by id, the package name.
        val finished = (seen.last() as ScanStatus.ScanFinished).scanApps!!.associateBy { it.id }
        assertEquals(DangerLevel.DANGER, finished.getValue("com.example.fakebank").dangerLevel)
        assertEquals("Android.Trojan.FakeBank", finished.getValue("com.example.fakebank").virusName)
        assertEquals(DangerLevel.RISK, finished.getValue("com.example.adflood").dangerLevel)
        assertEquals(DangerLevel.SAFE, finished.getValue("com.example.notes").dangerLevel)
        // The apps reported one by one in progress are exactly the apps in the final result.
        assertEquals(progress.map { it.scanApp }.toSet(), finished.values.toSet())
    }

    @Test
    fun cancelStopsTheScanAndReportsTheCancel() {
        install("com.example.notes", "com.example.fakebank", "com.example.weather")

        val seen = statuses(repo.startQuickScan()) {
            // The cancel runs inside the unconfined collector while the scan is on its first app.
            if (it is ScanStatus.ScanProgress) repo.cancelQuickScan()
        }

        // A single progress event is followed by ScanCancelled as the last status.
        assertEquals(1, seen.count { it is ScanStatus.ScanProgress })
        assertEquals(ScanStatus.ScanCancelled, seen.last())
    }
}
