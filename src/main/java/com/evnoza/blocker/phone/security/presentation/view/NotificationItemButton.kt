/*
 * Builds a horizontally centered row holding an icon and a title, with a drawable background.
 * Padding, orientation and background are set in code before the XML attributes are read, and both
 * property setters write straight into the inflated binding.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.databinding.LayoutNotificaitonButtonBinding

class NotificationItemButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Property initializers run before init, so the binding already exists when init calls the
     * title and icon setters.
     */
    private val binding = LayoutNotificaitonButtonBinding.inflate(layoutInflater, this)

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

    init {
        setPadding(8.toPx, 10.toPx, 8.toPx, 10.toPx)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.selector_notification_action)

        context.theme.obtainStyledAttributes(attrs, R.styleable.NotificationItemButtonView, 0, 0).apply {
            try {
                // A missing title attribute yields null, which leaves the title text empty.
                title = getString(R.styleable.NotificationItemButtonView_title)
                iconResId = getResourceId(R.styleable.NotificationItemButtonView_icon, -1)
            } finally {
                recycle()
            }
        }
    }
}
