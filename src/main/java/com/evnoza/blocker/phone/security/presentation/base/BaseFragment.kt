/*
 * Base for screens that pair a view binding with a BaseViewModel. Once the view exists, it pads
 * the root for the system bars, handles the view model's review-dialog event and reports back when
 * the review flow ends, and hides the keyboard when the view model asks. It also offers a
 * numeric-code dialog that gates a debug menu. At most one such dialog is kept in a field, and it
 * is dismissed when the fragment stops.
 */
package com.evnoza.blocker.phone.security.presentation.base

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.evnoza.blocker.phone.security.App
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.doOnApplyWindowInsets
import com.evnoza.blocker.phone.security.common.hideKeyboard
import com.evnoza.blocker.phone.security.common.updatePadding
import com.evnoza.blocker.phone.security.presentation.review.ReviewManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel>(
    @LayoutRes layoutResId: Int,
) : Fragment(layoutResId) {

    /**
     * Injected lazily through Koin, so it is resolved on first use inside the review observer.
     */
    private val reviewManager: ReviewManager by inject()
    private var debugMenuAlertDialog: AlertDialog? = null

    protected open val root
        get() = view

    protected abstract val binding: VB

    protected abstract val viewModel: VM

    protected open val navigationDividerColor
        get() = Color.WHITE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers here are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed while the fragment itself may live on.
        onApplyInsets()
        onAppReview()
        viewModel.hideKeyboard.observe(viewLifecycleOwner) {
            hideKeyboard()
        }

    }

    protected open fun onApplyInsets() {
        // With no view, root is null and nothing is applied. Initial padding is added to each
        // dispatch rather than accumulated, so a 24 px status bar over an 8 px top padding gives
        // 32 px every time.
        root?.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updatePadding(
                top = bars.top + initialPadding.top,
                bottom = bars.bottom + initialPadding.bottom
            )

            // The returned insets keep only the left and right system-bar amounts, with top and
            // bottom zeroed because they were just applied as padding.
            WindowInsetsCompat.Builder()
                .setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    Insets.of(bars.left, 0, bars.right, 0),
                )
                .build()
        }
    }

    protected open fun onAppReview() {
        viewModel.showInAppReviewDialog.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // onAppReviewChanged runs only after show returns, whatever the user did in the
                // review flow.
                reviewManager.show(requireActivity(), parentFragmentManager)
                viewModel.onAppReviewChanged()
            }
        }
    }

    protected fun onShowDialogToAccessDebugMenu(onAccess: () -> Unit) {
        // Once the flag is set, later calls skip the dialog and run onAccess straight away.
        if (App.isDebugMenuActivated) {
            onAccess()
            return
        }
        // Keeps a second dialog from stacking over one already open.
        if (debugMenuAlertDialog?.isShowing == true) {
            return
        }

        val input = TextInputEditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        debugMenuAlertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.debug_menu_access)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Unlocks the debug menu once the entered access code matches
                if (input.text.toString() == Constants.DEBUG_MENU_PASSWORD.toString()) {
                    onAccess()
                    // The flag is set only after onAccess has run, and only on a matching code. A
                    // wrong code or cancel just closes the dialog.
                    App.isDebugMenuActivated = true
                }
            }.setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setOnDismissListener {
                // Clearing the field lets the next call build a fresh dialog.
                debugMenuAlertDialog = null
            }
            .show()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here stops the dialog from outliving the visible screen.
        if (debugMenuAlertDialog?.isShowing == true) {
            debugMenuAlertDialog?.dismiss()
            debugMenuAlertDialog = null
        }
    }

}
