/*
 * Lays out one purchase feature as an icon with a title and a subtitle, filled from XML attributes
 * during inflation. Every property setter writes into the binding, so code can also change the
 * content after construction.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutPurchaseFeatureItemBinding

class PurchaseFeatureItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Attached to this view at inflation and declared before init, so the setters called from init
     * find their views ready.
     */
    private val binding = LayoutPurchaseFeatureItemBinding.inflate(layoutInflater, this, true)

    var title: String? = null
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.tvSubtitle.text = value
        }

    var iconResId: Int? = null
        set(value) {
            field = value
            value?.let { binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, value)) }
        }

    init {
        // The finally block recycles the TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PurchaseFeatureView, 0, 0).apply {
            try {
                title = getString(R.styleable.PurchaseFeatureView_featureTitle)
                subtitle = getString(R.styleable.PurchaseFeatureView_featureSubtitle)
                // An absent featureIcon gives -1, which takeIf turns into null, so the icon setter
                // leaves ivIcon unchanged.
                iconResId = getResourceId(R.styleable.PurchaseFeatureView_featureIcon, -1).takeIf { it != -1 }
            } finally {
                recycle()
            }
        }
    }
}
