/*
 * A MotionLayout toggle whose checked state maps to the start and end states of a motion scene,
 * with the track and thumb drawables swapped to match. setChecked animates with transitionToState
 * when the view is attached and laid out. Otherwise it jumps progress and sets the drawables
 * directly. In the animated path, the transition-completed callback works checked out again from
 * the state it reached, notifies the listener and swaps the drawables. The listener is therefore
 * called only when a transition completes, never by a non-animated setChecked. The scene and
 * listener are set up on attach and the listener is removed on detach.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutSwitchBinding

class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MotionLayout(context, attrs) {

    private val binding: LayoutSwitchBinding =
        LayoutSwitchBinding.inflate(layoutInflater, this)

    private var listener: ((Boolean) -> Unit)? = null

    /**
     * The only record of the switch state; isChecked reads it and both drawable updates depend on
     * it.
     */
    private var checked = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SwitchView, 0, 0).apply {
            try {
                // The starting value is false if the attribute is missing; nothing is drawn from
                // it until setChecked runs.
                checked = getBoolean(R.styleable.SwitchView_android_checked, false)
            } finally {
                recycle()
            }
        }
    }

    private val motionListener = object : TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            // Completions that arrive while detached or not yet laid out are ignored. Reaching
            // R.id.end means checked, and any other state id means unchecked.
            if (windowToken != null && ViewCompat.isLaidOut(this@SwitchView)) {
                checked = currentId == R.id.end
                // The listener runs before the drawables change, but checked is already updated,
                // so it sees the new value.
                listener?.invoke(isChecked())
                binding.vTrack.let {
                    it.setBackgroundResource(if (isChecked()) R.drawable.bg_switch_view_active else R.drawable.bg_switch_view)
                }
                binding.ivThumb.let {
                    it.setImageResource(if (isChecked()) R.drawable.ic_switch_thumb else R.drawable.ic_switch_thumb_not_active)
                }
            }
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the removal in onDetachedFromWindow, so the listener is registered once per
        // attach.
        loadLayoutDescription(R.xml.layout_switch_scene)
        addTransitionListener(motionListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTransitionListener(motionListener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling also stops touch-driven transitions, so the user cannot drag the switch while
        // it is disabled.
        setInteractionEnabled(enabled)
    }

    /**
     * For example, setChecked(true) on a laid-out, attached view moves to R.id.end and the
     * listener later gets true. setChecked(true, false) sets progress to 1f and shows the active
     * drawables at once, with no listener call.
     */
    fun setChecked(checked: Boolean, animation: Boolean = true) = with(binding) {
        this@SwitchView.checked = checked
        if (animation && windowToken != null && ViewCompat.isLaidOut(this@SwitchView)) {
            transitionToState(if (isChecked()) R.id.end else R.id.start)
        } else {
            // Progress 1f is the end state and 0f the start state, so the layout matches checked
            // without animating.
            progress = if (isChecked()) 1f else 0f
            vTrack.let {
                it.setBackgroundResource(if (isChecked()) R.drawable.bg_switch_view_active else R.drawable.bg_switch_view)
            }
            ivThumb.let {
                it.setImageResource(if (isChecked()) R.drawable.ic_switch_thumb else R.drawable.ic_switch_thumb_not_active)
            }
        }
    }

    fun isChecked() = checked

    fun toggle() {
        // Uses the default animation = true, so a toggle animates and notifies whenever the view
        // is attached and laid out.
        setChecked(!isChecked())
    }

    /**
     * Passing null, the default, clears the listener.
     */
    fun setCheckedChangeListener(listener: ((Boolean) -> Unit)? = null) {
        this.listener = listener
    }

}
