/*
 * Shows a confirmation dialog whose title is the question passed to show, and reports the user's
 * choice through a listener. show stores the question in the arguments bundle, sets the listener
 * and adds the fragment under TAG. onCreateDialog inflates the layout, fills the title, wires both
 * buttons and styles the window. Each button calls its listener method and then dismisses, which
 * also runs onDismiss, so onDismissed follows either choice.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scanning

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.DialogScanCancelBinding

class ScanCancelDialog : DialogFragment() {
    private lateinit var binding: DialogScanCancelBinding
    var listener: Listener? = null

    interface Listener {
        fun onExitClicked()

        fun onContinueClicked()

        fun onDismissed()
    }

    companion object {
        private const val ARGS_QUESTION = "msg"
        const val TAG = "ConfirmDialogFragment"

        fun show(fragmentManager: FragmentManager, question: String, listener: Listener) {
            val fragment = ScanCancelDialog().apply {
                arguments = bundleOf(
                    ARGS_QUESTION to question,
                )
                // The listener is held only in a field, not in the arguments bundle, so a fragment
                // recreated after a configuration change or process death has a null listener
                // until its screen sets it again.
                this.listener = listener
            }
            fragment.show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogScanCancelBinding.inflate(layoutInflater)

        // requireArguments throws if the fragment was created without a bundle, so it should be
        // shown through show.
        binding.tvTitle.text = requireArguments().getString(ARGS_QUESTION)

        setViewListeners()

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
        val dialog: AlertDialog = builder.create()
        dialog.window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_common_dialog)
            setDimAmount(0.7f)
        }
        return dialog
    }

    /**
     * This also runs for back presses or outside taps, which skip both button callbacks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    private fun setViewListeners() {
        binding.btnExit.setOnSafeClickListener {
            listener?.onExitClicked()
            // Dismissing with state loss allowed keeps a click that lands after the host has saved
            // its state from throwing.
            dismissAllowingStateLoss()
        }

        binding.btnContinue.setOnSafeClickListener {
            listener?.onContinueClicked()
            dismissAllowingStateLoss()
        }
    }
}
