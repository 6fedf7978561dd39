/*
 * Shows a protected or not-protected badge whose background, text and text color all follow one
 * checked flag. setChecked is the only place the look changes, and isChecked reports the stored
 * flag, so toggle switches between the two styles.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.color
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.databinding.LayoutProtactionStateTextBinding

class ProtectionStateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Checkable {

    private val binding = LayoutProtactionStateTextBinding.inflate(layoutInflater, this)

    /**
     * Stored here because no child view holds the state; isChecked returns it directly.
     */
    private var _checked = false

    init {
        setPadding(10.toPx, 4.toPx, 10.toPx, 4.toPx)
    }

    override fun setChecked(checked: Boolean) {
        _checked = checked
        // True picks bg_protected_state with white text, and false picks bg_unprotected_state with
        // text_red; every call reapplies all three, even when the flag is unchanged.
        if (checked) {
            setBackgroundResource(R.drawable.bg_protected_state)
            binding.text.setText(R.string.protected_)
            binding.text.setTextColor(color(R.color.white))
        } else {
            setBackgroundResource(R.drawable.bg_unprotected_state)
            binding.text.setText(R.string.no_protected)
            binding.text.setTextColor(color(R.color.text_red))
        }
    }

    override fun isChecked(): Boolean {
        return _checked
    }

    override fun toggle() {
        isChecked = !isChecked
    }
}
