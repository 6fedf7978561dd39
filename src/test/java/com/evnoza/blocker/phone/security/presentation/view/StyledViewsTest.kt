/*
 * Checks that the custom views on the purchase screen and on the dashboard each show the value of
 * their own XML attribute. It does this by inflating the real layouts in a started Robolectric
 * activity, then binding each custom view's first child with the binding of its inner layout. A
 * view that read an attribute from the wrong index would put one attribute's text into another
 * field, and these equality checks would fail.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.evnoza.blocker.phone.security.databinding.FragmentPurchaseBinding
import com.evnoza.blocker.phone.security.databinding.FragmentScanDashboardBinding
import com.evnoza.blocker.phone.security.databinding.LayoutPurchaseFeatureItemBinding
import com.evnoza.blocker.phone.security.databinding.LayoutPurchasePriceViewBinding
import com.evnoza.blocker.phone.security.databinding.LayoutStatBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The views read their XML attributes by index: each must land in its own field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyledViewsTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own fully started
     * activity, and its layout inflater supplies the themed context for inflating the layouts.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun paywallFeaturesAndPlansShowTheirOwnAttributes() {
        val binding = FragmentPurchaseBinding.inflate(activity.layoutInflater)
        // The custom view keeps its inflated inner layout as child 0, so binding that child
        // reaches the fields the attributes were written into.
        val feature = LayoutPurchaseFeatureItemBinding.bind(binding.allDayScanning.getChildAt(0))
        assertEquals("All-day scanning", feature.tvTitle.text.toString())
        assertEquals("Check your apps whenever you like", feature.tvSubtitle.text.toString())
        assertNotNull(feature.ivIcon.drawable)
        // Without the icon attribute the view keeps its empty image.
        assertNull(LayoutPurchaseFeatureItemBinding.bind(PurchaseFeatureItemView(activity).getChildAt(0)).ivIcon.drawable)
        val year = LayoutPurchasePriceViewBinding.bind(binding.yearSubscription.getChildAt(0))
        assertEquals("Yearly", year.tvPeriod.text.toString())
    }

    @Test
    fun dashboardStatShowsBothTitlesAndPaddedCounts() {
        val binding = FragmentScanDashboardBinding.inflate(activity.layoutInflater)
        // Only the second count is set while the first keeps its default, and both are shown
        // padded to three digits: 0 becomes 000 and 7 becomes 007.
        binding.svStat.param2Amount = 7
        val stat = LayoutStatBinding.bind(binding.svStat.getChildAt(0))
        assertEquals(listOf("Scanned", "000", "Unsafe", "007"),
            listOf(stat.tvParam1Title, stat.tvParam1Amount, stat.tvParam2Title, stat.tvParam2Amount).map { it.text.toString() })
    }
}
