/*
 * A flat rounded card for a settings row: it inflates its layout, removes elevation, sets the
 * blue5 background and a 24 dp corner radius, and reads its title from XML attributes.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.databinding.LayoutSettingsItemBinding

class SettingsItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    MaterialCardView(context, attributeSet) {
    private val binding = LayoutSettingsItemBinding.inflate(layoutInflater, this)

    /**
     * Writes straight to the title label; null clears it.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    init {
        cardElevation = 0.toPx.toFloat()
        setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue5)))
        radius = 24.toPx.toFloat()

        // The title is read from the SettingsOptionView styleable through the title setter; the
        // typed array is recycled in finally even if reading fails.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SettingsOptionView,
            0,
            0
        ).apply {
            try {
                title = getString(R.styleable.SettingsOptionView_title)
            } finally {
                recycle()
            }
        }
    }
}
