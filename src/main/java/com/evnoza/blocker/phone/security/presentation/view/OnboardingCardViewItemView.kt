/*
 * Renders one onboarding card with a title, a subtitle, an app time label, a large icon and a
 * small icon, all read from XML attributes at inflation. Each property setter copies its value
 * into the matching view of the binding, so assignments made later from code update the card the
 * same way. The card sets its own padding and background before the attributes are read.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.databinding.LayoutCardViewOnboardingItemBinding

class OnboardingCardViewItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutCardViewOnboardingItemBinding.inflate(layoutInflater, this)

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

    var appTime: String? = null
        set(value) {
            field = value
            binding.tvAppTime.text = value
        }

    var iconSmallResId: Int? = null
        set(value) {
            field = value
            // Null leaves the current drawable in place instead of clearing it; ContextCompat
            // resolves the resource against this view's context.
            value?.let { binding.ivIconSmall.setImageDrawable(ContextCompat.getDrawable(context, value)) }
        }

    var iconResId: Int? = null
        set(value) {
            field = value
            value?.let { binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, value)) }
        }

    init {
        setPadding(16.toPx, 16.toPx, 16.toPx, 16.toPx)
        setBackgroundResource(R.drawable.bg_card_20dp)

        context.theme.obtainStyledAttributes(attrs, R.styleable.OnboardingCardViewItem, 0, 0).apply {
            try {
                title = getString(R.styleable.OnboardingCardViewItem_cardTitle)
                subtitle = getString(R.styleable.OnboardingCardViewItem_cardSubtitle)
                appTime = getString(R.styleable.OnboardingCardViewItem_appTime)
                // A missing attribute returns the -1 default, which takeIf turns into null, so the
                // setter skips the image; for example, a card without cardIconSmall keeps whatever
                // ivIconSmall shows from its layout.
                iconSmallResId = getResourceId(R.styleable.OnboardingCardViewItem_cardIconSmall, -1).takeIf { it != -1 }
                iconResId = getResourceId(R.styleable.OnboardingCardViewItem_cardIcon, -1).takeIf { it != -1 }
            } finally {
                recycle()
            }
        }
    }
}
