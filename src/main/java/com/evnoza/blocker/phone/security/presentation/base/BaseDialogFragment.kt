package com.evnoza.blocker.phone.security.presentation.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose content view is inflated from layoutId and bound by the subclass.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
) : DialogFragment(layoutId) {

    protected abstract val viewBinding: VB
}
