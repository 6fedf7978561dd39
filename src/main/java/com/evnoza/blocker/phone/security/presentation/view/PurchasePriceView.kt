/*
 * Shows one selectable subscription price option: a price with its period unit, an optional period
 * label and an optional discount badge, all in an inflated child layout. The checked state lives
 * in _checked. setChecked restyles the background and text colors, then calls updateDiscountView,
 * which reads the same flag, so the badge follows the current selection. The period can come from
 * XML in init, while the price is only filled when setProduct is called.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.billingclient.api.ProductDetails
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.color
import com.evnoza.blocker.phone.security.common.drawable
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.getPrice
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.common.updatePadding
import com.evnoza.blocker.phone.security.data.entity.SubscriptionType
import com.evnoza.blocker.phone.security.databinding.LayoutPurchasePriceViewBinding

class PurchasePriceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet), Checkable {

    private val binding = LayoutPurchasePriceViewBinding.inflate(this.layoutInflater, this, true)

    var period: String? = null
        set(value) {
            field = value
            binding.tvPeriod.text = value
        }

    /**
     * Null hides the discount badge; any other value, even an empty one, shows it styled for the
     * current checked state.
     */
    var discountText: String? = null
        set(value) {
            field = value
            updateDiscountView()
        }

    init {
        val paddingWidth = 10.toPx
        // Only horizontal padding is changed; top and bottom keep their defaults
        updatePadding(left = paddingWidth, right = paddingWidth)

        // Reading the attribute goes through the period setter, so the label is filled during
        // construction; the typed array is recycled in finally even if reading throws.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.PurchasePriceView,
            0,
            0
        ).apply {

            try {
                period = getString(R.styleable.PurchasePriceView_period)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Builds text as the getPrice result, then "/", then the short month or year string; the when
     * has one branch for each SubscriptionType constant shown.
     */
    fun setProduct(product: ProductDetails, type: SubscriptionType) {
        binding.tvPrice.text = product.getPrice() +
                "/" + context.getString(
            when (type) {
                SubscriptionType.Month -> R.string.month_short
                SubscriptionType.Year -> R.string.year_short
            }
        )
    }

    /**
     * Starts as true, but the selected background and colors only appear once setChecked runs.
     */
    private var _checked = true

    override fun setChecked(checked: Boolean) {
        with(binding) {
            // Stored before updateDiscountView is called, since that method picks its colors from
            // this flag.
            _checked = checked
            background = if (checked)
                ContextCompat.getDrawable(context, R.drawable.bg_purchase_price_selected)
            else
                null
            val colorValue = color(if (checked) R.color.white else R.color.main_text_color)
            binding.tvPrice.setTextColor(colorValue)
            binding.tvPeriod.setTextColor(colorValue)
            updateDiscountView()
            invalidate()
        }
    }

    private fun updateDiscountView() {
        with(binding) {
            if (discountText == null) {
                tvSubscriptionYearDiscount.isVisible = false
            } else {
                tvSubscriptionYearDiscount.text = discountText
                tvSubscriptionYearDiscount.isVisible = true
                tvSubscriptionYearDiscount.setTextColor(
                    color(
                        if (_checked) R.color.green3 else R.color.gray4
                    )
                )
                tvSubscriptionYearDiscount.background =
                    drawable(if (_checked) R.drawable.bg_inapp_sale_active else R.drawable.bg_inapp_sale)
            }
        }
    }

    override fun isChecked(): Boolean {
        return _checked
    }

    /**
     * Goes through the isChecked property setter, so toggling restyles the view just as setChecked
     * does.
     */
    override fun toggle() {
        isChecked = !_checked
    }
}
