/*
 * A tab cell showing a title and a count. Its checked state switches between a highlighted
 * background with white text and no background with the main text colour. Each property setter
 * updates the binding immediately. The initializer applies a zero count and the unchecked look,
 * then reads the title from XML.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutTabItemBinding

class TabItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding: LayoutTabItemBinding =
        LayoutTabItemBinding.inflate(layoutInflater, this, true)

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = field
        }

    var counter: Int = 0
        set(value) {
            field = value
            // Shown as plain decimal with no padding, so 5 displays as "5".
            binding.count.text = field.toString()
        }

    var isChecked: Boolean = false
        set(value) {
            field = value
            binding.apply {
                if (field) {
                    root.setBackgroundResource(R.drawable.bg_notification_type_checked)
                    title.setTextColor(ContextCompat.getColor(context, R.color.white))
                    count.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    // Resource id 0 clears the background instead of setting one.
                    root.setBackgroundResource(0)
                    title.setTextColor(ContextCompat.getColor(context, R.color.main_text_color))
                    count.setTextColor(ContextCompat.getColor(context, R.color.main_text_color))
                }
            }
        }

    init {
        // Property initializers skip their setters, so these assignments are what show "0" and
        // apply the unchecked colours when the view is created.
        counter = 0
        isChecked = false
        context.theme.obtainStyledAttributes(attrs, R.styleable.TabItemView, 0, 0).apply {
            try {
                // When the attribute is absent, getString returns null and the title text is set
                // to null.
                title = getString(R.styleable.TabItemView_title)
            } finally {
                recycle()
            }
        }
    }
}
