/*
 * A two-state switch built on MotionLayout: the thumb moves between the scan_start and scan_end
 * states of a scene loaded on attach, and the labels and thumb image are restyled for on or off.
 * Touches are filtered in dispatchTouchEvent: a gesture is only accepted if it begins on the
 * thumb, and lifting the finger with the switch at rest flips it by animation. When a transition
 * completes, the listener stores the reached state, tells the registered callback and restyles.
 * setChecked lets code change the state with or without animation.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.transition.TransitionManager
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutScanChangeBinding

class ScanChangeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    MotionLayout(context, attributeSet) {
    private val binding = LayoutScanChangeBinding.inflate(layoutInflater, this)

    /**
     * Holds the value reported by isChecked; set by setChecked, which completed transitions also
     * call.
     */
    private var checked: Boolean = false
    private var listener: ((isChecked: Boolean) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The transition listener added here is paired with the removal in onDetachedFromWindow,
        // so a detached view keeps no listener registered.
        loadLayoutDescription(R.xml.layout_scan_change_scene)
        addTransitionListener(motionListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTransitionListener(motionListener)
    }

    // Allow touch events to pass down into the parent when a switch state change touch has not been initiated
    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Progress strictly between 0 and 1 means the thumb is mid-transition, so MotionLayout
        // must keep receiving the gesture.
        val inProgressTouch = progress > 0f && progress < 1f
        val hasTouchInSwitch = touchEventInsideTargetView(binding.switchBackground, ev)
        return if (inProgressTouch || hasTouchInSwitch) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Intercepting sends the rest of the gesture to onTouchEvent, which returns false.
            return true
        }
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            // Returning false for a down outside the thumb means this view gets no further events
            // of that gesture; no path here calls super, so MotionLayout never sees the down
            // event.
            MotionEvent.ACTION_DOWN -> {
                // Only allow the thumb touch event to register
                touchEventInsideTargetView(binding.thumb, motionEvent)
            }

            MotionEvent.ACTION_UP -> {
                // A release with the switch at rest is handled as a flip; a release mid-drag goes
                // to MotionLayout so it can finish the swipe.
                if (doClickTransition()) {
                    true
                } else {
                    super.dispatchTouchEvent(motionEvent)
                }
            }

            else -> super.dispatchTouchEvent(motionEvent)
        }
    }

    // Override onTouchEvent() to ignore the event as all events will be
    // handled by our dispatchTouchEvent()
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    fun setChecked(checked: Boolean, animation: Boolean = true) {
        with(binding) {
            this@ScanChangeView.checked = checked
            // Animating needs the view attached and laid out; otherwise progress is set directly
            // and the end-state styling applied at once, with no transition and so no listener
            // callback.
            if (animation && windowToken != null && ViewCompat.isLaidOut(root)) {
                transitionToState(if (isChecked()) R.id.scan_end else R.id.scan_start)
            } else {
                progress = if (isChecked()) 1f else 0f
                if (isChecked()) {
                    toOnTransformations()
                } else {
                    toOffTransformations()
                }
            }
        }
    }

    fun isChecked(): Boolean = checked

    fun setListener(listener: ((Boolean) -> Unit)? = null) {
        this.listener = listener
    }

    private val motionListener =
        object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentStateId: Int) {
                // When not attached to window or currently being laid out, do not set setProgress
                if (windowToken == null || !ViewCompat.isLaidOut(binding.root)) {
                    return
                }
                // Going through setChecked keeps checked in step with the state reached, whether
                // the transition came from a swipe, a tap or an animated setChecked, so the
                // callback fires in each case.
                setChecked(currentStateId == R.id.scan_end)
                listener?.invoke(isChecked())
                if (isChecked()) {
                    toOnTransformations()
                } else {
                    toOffTransformations()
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

    private fun toOffTransformations() {
        with(binding) {
            // beginDelayedTransition animates the color and image changes below instead of
            // swapping them instantly.
            TransitionManager.beginDelayedTransition(this@ScanChangeView)
            textOff.setTextColor(ContextCompat.getColor(context, R.color.text_red))
            textOn.setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_item_unselected_color))
            thumb.setImageResource(R.drawable.ic_no_active_thumb)
        }
    }

    private fun toOnTransformations() {
        with(binding) {
            TransitionManager.beginDelayedTransition(this@ScanChangeView)
            textOff.setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_item_unselected_color))
            textOn.setTextColor(ContextCompat.getColor(context, R.color.button_color))
            thumb.setImageResource(R.drawable.ic_active_thumb)
        }
    }

    // Custom method to run the ConstraintSet animations buried inside the MotionLayout definition
    private fun doClickTransition(): Boolean {
        return when {
            // Example: at progress 0.02 the switch is off and a tap animates to the end; at 0.97
            // it animates back to the start; at 0.5 nothing is consumed.
            progress < 0.05f -> {
                transitionToEnd()
                true
            }

            progress > 0.95f -> {
                transitionToStart()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * The bounds are the child's left, top, right and bottom in this layout, compared with the
     * event's coordinates; points exactly on an edge count as outside.
     */
    private fun touchEventInsideTargetView(view: View, ev: MotionEvent): Boolean {
        return (ev.x > view.left && ev.x < view.right
                && ev.y > view.top && ev.y < view.bottom)
    }
}
