package com.evnoza.blocker.phone.security.presentation.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.evnoza.blocker.phone.security.common.toPx

/**
 * A dialog whose content view is inflated from layoutId and bound by the subclass.
 * Its window is as wide as the screen less 16 dp insets.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
) : DialogFragment(layoutId) {

    /**
     * Subclasses supply the binding for the view inflated from layoutId; this base class never
     * reads it.
     */
    protected abstract val viewBinding: VB

    override fun onStart() {
        super.onStart()
        // Done in onStart because the window exists only once the dialog is created; dialog is
        // null when the fragment is not shown as a dialog.
        dialog?.window?.let { win ->
            win.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The transparent inset leaves 16 dp on each side, so with MATCH_PARENT the visible
            // content is the screen width minus 32 dp.
            win.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 16.toPx)
            )
        }
    }
}
