/*
 * A card showing the account email, premium state and renewal date, with taps on manage, the email
 * value and contact us forwarded to an ActionListener. The three texts can be set from XML
 * attributes in init or later through their properties, each of which writes straight to its
 * label.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.LayoutSettingsWebsubBinding

class SettingsWebSubView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    MaterialCardView(context, attributeSet) {
    private val binding = LayoutSettingsWebsubBinding.inflate(layoutInflater, this)

    var email: String? = null
        set(value) {
            field = value
            binding.tvEmailValue.text = value
        }

    var premiumState: String? = null
        set(value) {
            field = value
            binding.tvPremiumValue.text = value
        }

    var renewDate: String? = null
        set(value) {
            field = value
            binding.tvRenewDate.text = value
        }

    /**
     * Read at click time, so it may be set after construction; while it is null, taps are ignored.
     */
    var actionListener: ActionListener? = null

    init {
        cardElevation = 0.toPx.toFloat()
        radius = 24.toPx.toFloat()

        // Missing attributes yield null, which leaves the text empty.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SettingsWebSubView,
            0,
            0
        ).apply {
            try {
                email = getString(R.styleable.SettingsWebSubView_email)
                premiumState = getString(R.styleable.SettingsWebSubView_premiumState)
                renewDate = getString(R.styleable.SettingsWebSubView_renewDate)
            } finally {
                recycle()
            }
        }

        // Each tappable label goes through setOnSafeClickListener and maps to exactly one listener
        // method.
        binding.apply {
            tvManage.setOnSafeClickListener {
                actionListener?.onManageClicked()
            }

            tvEmailValue.setOnSafeClickListener {
                actionListener?.onEmailClicked()
            }

            tvContactUs.setOnSafeClickListener {
                actionListener?.onContactUsClicked()
            }
        }
    }

    /**
     * Implemented by the host to react to the three tappable items; the view calls only these
     * methods.
     */
    interface ActionListener {
        fun onEmailClicked()
        fun onManageClicked()
        fun onContactUsClicked()
    }
}
