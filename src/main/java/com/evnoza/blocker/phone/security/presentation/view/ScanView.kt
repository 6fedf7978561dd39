/*
 * Spins a progress ring endlessly while a scan runs. scanState gates the single lazily built
 * animator: start begins it from NOT_STARTED or resumes it from PAUSED, pause only acts while
 * ACTIVE, and detaching cancels it and resets to NOT_STARTED. A start while ACTIVE, or a pause
 * while not ACTIVE, does nothing.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.LayoutScanBinding

class ScanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    private val binding = LayoutScanBinding.inflate(layoutInflater, this, true)

    //region Animation
    private enum class ScanState {
        NOT_STARTED, ACTIVE, PAUSED
    }

    private var scanState = ScanState.NOT_STARTED

    fun start() {
        when (scanState) {
            ScanState.NOT_STARTED -> {
                imageViewAnimator.start()
                scanState = ScanState.ACTIVE
            }

            ScanState.PAUSED -> {
                imageViewAnimator.resume()
                scanState = ScanState.ACTIVE
            }

            else -> {}
        }
    }

    fun pause() {
        when (scanState) {
            ScanState.ACTIVE -> {
                imageViewAnimator.pause()
                scanState = ScanState.PAUSED
            }

            else -> {}
        }
    }

    /**
     * Built on first use; it rotates the ring toward 360 degrees, repeated forever at a linear
     * rate so every loop runs at the same speed, each loop lasting the configured constant.
     */
    private val imageViewAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivProgressRing, View.ROTATION, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = Constants.SCANNING_RING_ONE_ITERATION_ANIMATION_TIME
        }
    }

    // The endless rotation stops with the view; a later start() begins it again.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageViewAnimator.cancel()
        scanState = ScanState.NOT_STARTED
    }
    //endregion
}
