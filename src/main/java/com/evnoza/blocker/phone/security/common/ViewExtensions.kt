package com.evnoza.blocker.phone.security.common

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evnoza.blocker.phone.security.common.listeners.SafeClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The padding the view had when this was called is handed to every pass, so a block that adds
 * insets to it does not stack them on repeated passes.
 */
fun View.doOnApplyWindowInsets(
    block: (view: View, insets: WindowInsetsCompat, initialPadding: Rect) -> WindowInsetsCompat
) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    // A view holds one insets listener, so calling two of these helpers on one view keeps only the
    // last.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
    }
    // Insets are dispatched only to attached views, so a detached view asks again once attached.
    doOnAttach { ViewCompat.requestApplyInsets(it) }
}

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // Arguments left out keep the view's current padding.
    setPadding(left, top, right, bottom)
}

/**
 * Adds the status bar height to the top padding. isConsumed hides the top inset from child views.
 */
fun View.addSystemTopPadding(applyTop: Boolean = true, isConsumed: Boolean = false) {
    doOnApplyWindowInsets { view, insets, initialPadding ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (applyTop) {
            // Built from the initial padding, not the current one, so repeated passes leave the
            // same value.
            view.updatePadding(top = initialPadding.top + bars.top)
        }
        if (isConsumed) {
            // Only the top system-bar inset is zeroed; left, right, bottom and other inset types
            // reach the children unchanged.
            WindowInsetsCompat.Builder(insets)
                .setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    Insets.of(bars.left, 0, bars.right, bars.bottom)
                )
                .build()
        } else {
            insets
        }
    }
}

/**
 * Adds the navigation bar height to the bottom padding. isConsumed hides the bottom inset from
 * child views.
 */
fun View.addSystemBottomPadding(applyBottom: Boolean = true, isConsumed: Boolean = false) {
    doOnApplyWindowInsets { view, insets, initialPadding ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (applyBottom) {
            // Built from the initial padding, not the current one, so repeated passes leave the
            // same value.
            view.updatePadding(bottom = initialPadding.bottom + bars.bottom)
        }
        if (isConsumed) {
            // Only the bottom system-bar inset is zeroed; left, top and other inset types reach
            // the children unchanged.
            WindowInsetsCompat.Builder(insets)
                .setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    Insets.of(bars.left, bars.top, bars.right, 0)
                )
                .build()
        } else {
            insets
        }
    }
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Converts dp to px with the system density.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.color(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun View.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/**
 * A null action removes the click listener.
 */
fun View.setOnSafeClickListener(onSafeClick: ((View) -> Unit)?) {
    if (onSafeClick == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))
}

/**
 * Runs the block after the delay unless the view's lifecycle ends first; nothing when the view has
 * no lifecycle owner. Returns Unit: an expression-bodied onViewCreated ends with this call.
 */
fun View.delayOnLifecycle(durationMillis: Long, block: () -> Unit) {
    // The owner is looked up once, at call time; the block is dropped when that owner is destroyed
    // before the delay ends.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        delay(durationMillis)
        block()
    }
}

fun View.showKeyboard() {
    // The keyboard is shown for the focused view, so focus is taken first.
    requestFocus()
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideKeyboard() {
    // Falls back to the decor view when nothing has focus, so a window token is still at hand.
    val view = currentFocus ?: window.decorView
    ContextCompat.getSystemService(this, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

/**
 * Legacy mode separates block elements such as paragraphs with blank lines.
 */
fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
