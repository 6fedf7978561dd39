/*
 * A compound view with two labelled counters. Each amount is shown zero-padded to at least three
 * digits and underlined. A tap on either the title or the amount of a pair calls that pair's
 * callback. Every property setter writes straight into the inflated binding, so assigning a
 * property is how the text on screen changes. Titles can also come from XML attributes at
 * construction.
 */
package com.evnoza.blocker.phone.security.presentation.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.LayoutStatBinding

class StatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated views as children of this ConstraintLayout.
     */
    private val binding: LayoutStatBinding =
        LayoutStatBinding.inflate(layoutInflater, this, true)

    /**
     * Both callbacks are read at tap time, so they can be set or replaced after construction;
     * while null, taps do nothing.
     */
    var param1ClickListener: (() -> Unit)? = null
    var param2ClickListener: (() -> Unit)? = null

    var param1Title: String = "Param1"
        set(value) {
            field = value
            binding.tvParam1Title.text = field
        }

    var param1Amount = 0
        set(value) {
            field = value
            // The format width is a minimum: 7 shows "007", 42 shows "042", and 1234 stays "1234".
            binding.tvParam1Amount.text = String.format("%03d", field)
        }

    var param2Title: String = "Param2"
        set(value) {
            field = value
            binding.tvParam2Title.text = field
        }

    var param2Amount = 0
        set(value) {
            field = value
            binding.tvParam2Amount.text = String.format("%03d", field)
        }

    init {
        // A property initializer does not run its setter, so these assignments are what make the
        // amount views show "000" from the start.
        param1Amount = 0
        param2Amount = 0
        binding.tvParam1Title.setOnSafeClickListener {
            param1ClickListener?.invoke()
        }
        binding.tvParam1Amount.setOnSafeClickListener {
            param1ClickListener?.invoke()
        }
        binding.tvParam2Title.setOnSafeClickListener {
            param2ClickListener?.invoke()
        }
        binding.tvParam2Amount.setOnSafeClickListener {
            param2ClickListener?.invoke()
        }
        // OR-ing keeps the paint flags the TextView already has and adds underlining.
        binding.tvParam1Amount.paintFlags =
            binding.tvParam1Amount.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvParam2Amount.paintFlags =
            binding.tvParam2Amount.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // A missing attribute keeps the default title. Recycle runs even if reading throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.StatView, 0, 0).apply {
            try {
                getString(R.styleable.StatView_param1Title)?.let { param1Title = it }
                getString(R.styleable.StatView_param2Title)?.let { param2Title = it }
            } finally {
                recycle()
            }
        }
    }

}
