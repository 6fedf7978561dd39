/*
 * Displays a permission row with an icon, a title, a caption and a toggle, and exposes the toggle
 * through Checkable. The checked state lives only in the toggle: setChecked, isChecked and toggle
 * all read or write binding.toggle, so this view keeps no copy that could drift from it. Callers
 * that need to hear about changes register through setCheckedChangeListener.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutPermissionsItemBinding

class PermissionsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Checkable {

    private val binding = LayoutPermissionsItemBinding.inflate(layoutInflater, this)

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    var iconResId: Int? = null
        set(value) {
            field = value
            value?.let { binding.itemIcon.setImageResource(value) }
        }

    /**
     * Private, so the caption can only come from the android:subtitle attribute read in init.
     */
    private var caption: String? = null
        set(value) {
            field = value
            binding.subtitle.text = value
        }

    init {
        // Vertical orientation stacks the inflated children from top to bottom.
        orientation = VERTICAL

        // The finally block recycles the TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PermissionsItemView, 0, 0).apply {
            try {
                title = getString(R.styleable.PermissionsItemView_title)
                iconResId = getResourceId(R.styleable.PermissionsItemView_android_icon, -1)
                caption = getString(R.styleable.PermissionsItemView_android_subtitle)
            } finally {
                recycle()
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        binding.toggle.setChecked(checked)
    }

    override fun isChecked(): Boolean {
        return binding.toggle.isChecked()
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    /**
     * Hands the listener to the toggle unchanged; this view adds no filtering or state of its own.
     */
    fun setCheckedChangeListener(listener: ((isChecked: Boolean) -> Unit)) {
        binding.toggle.setCheckedChangeListener(listener)
    }
}
