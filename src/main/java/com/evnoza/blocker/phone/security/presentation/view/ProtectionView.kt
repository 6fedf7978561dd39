/*
 * Shows the protection on/off control with a rotating progress ring and an HTML-formatted status
 * message. setChecked is the entry point: it stores the flag, sets cbOnOff, shows or hides the
 * ring, and starts or cancels the endless rotation. The listener registered in init forwards each
 * change cbOnOff reports to changeListener and refreshes the message, which is always taken from
 * cbOnOff rather than from the stored flag.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.toHtml
import com.evnoza.blocker.phone.security.databinding.LayoutProtectionBinding

class ProtectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Checkable {

    private val binding = LayoutProtectionBinding.inflate(layoutInflater, this, true)

    private var _checked = true

    /**
     * Built on first use, after the binding exists. It rotates from the current angle to 360
     * degrees at constant speed and restarts forever, one turn per
     * RING_ONE_ITERATION_ANIMATION_TIME.
     */
    private val imageViewAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.ivProgressRing, View.ROTATION, 360f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = Constants.RING_ONE_ITERATION_ANIMATION_TIME
        }
    }

    var changeListener: ((Boolean) -> Unit)? = null

    init {
        // Any change cbOnOff reports, whether from a touch or from setChecked, updates the
        // message; the call after this block sets the text once for the initial state.
        binding.cbOnOff.setOnCheckedChangeListener { _, checked ->
            changeListener?.invoke(checked)
            updateStateMsgView()
        }
        updateStateMsgView()
    }

    private fun updateStateMsgView() {
        binding.tvStateMsg.text = if (binding.cbOnOff.isChecked) {
            context.getString(R.string.protection_is_on).toHtml()
        } else {
            context.getString(R.string.protection_is_off).toHtml()
        }
    }

    override fun setChecked(checked: Boolean) {
        _checked = checked
        binding.cbOnOff.isChecked = checked
        // GONE rather than INVISIBLE, so the hidden ring takes no layout space.
        binding.ivProgressRing.visibility = if (checked) VISIBLE else GONE

        if (checked) {
            imageViewAnimator.start()
        } else {
            imageViewAnimator.cancel()
        }

        invalidate()
    }

    // The endless rotation stops with the view; setChecked(true) starts it again.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageViewAnimator.cancel()
    }

    override fun isChecked(): Boolean {
        return _checked
    }

    override fun toggle() {
        isChecked = !_checked
    }
}
