/*
 * Shows a title, an icon and a switch for one notification-access option, filled from XML
 * attributes when the view is inflated. The switch is set only through setChecked and is disabled
 * in init, so the switch shows state but does not take input. Because isChecked does not read the
 * switch back, toggle calls setChecked(true) every time.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutNotificationAccessBinding

class NotificationAccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Checkable {

    /**
     * Declared before init, so this initializer has inflated the layout into this view before the
     * setters called from init touch the binding.
     */
    private val binding = LayoutNotificationAccessBinding.inflate(layoutInflater, this, true)

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    var iconResId: Int? = null
        set(value) {
            field = value
            value?.let { binding.icon.setImageResource(value) }
        }

    override fun setChecked(checked: Boolean) {
        binding.svState.setChecked(checked)
    }

    // The switch state is not read back; the view always reports unchecked.
    override fun isChecked(): Boolean {
        return false
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    init {
        // The finally block recycles the TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.NotificationAccessView, 0, 0).apply {
            try {
                title = getString(R.styleable.NotificationAccessView_title)
                iconResId = getResourceId(R.styleable.NotificationAccessView_icon, -1)
                // When android:checked is absent the default is false; the value reaches svState
                // through setChecked.
                isChecked = getBoolean(R.styleable.NotificationAccessView_android_checked, false)
                binding.svState.isEnabled = false
            } finally {
                recycle()
            }
        }

    }
}
