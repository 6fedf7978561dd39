/*
 * Builds a non-cancelable Material alert dialog around an inflated layout with two buttons, each
 * of which reports its choice to the listener and then dismisses. The binding is inflated first in
 * onCreateDialog, because setViewListeners reads it to wire the buttons. The window is styled only
 * after create returns the dialog.
 */
package com.evnoza.blocker.phone.security.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.DialogNeedPostNotificationPermissionBinding

class NeedPostNotificationPermissionDialog : DialogFragment() {

    private lateinit var binding: DialogNeedPostNotificationPermissionBinding
    private var listener: Listener? = null

    interface Listener {
        fun onPositiveClicked()
        fun onNegativeClicked()
    }

    companion object {
        private const val TAG = "NeedPermissionDialogFragment"

        fun show(fm: FragmentManager, listener: Listener) {
            val dialog = NeedPostNotificationPermissionDialog()
            dialog.listener = listener
            dialog.show(fm, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogNeedPostNotificationPermissionBinding.inflate(layoutInflater)

        setViewListeners()
        // The fragment's flag is what the shown dialog takes, so it is cleared here too.
        isCancelable = false

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
            // Back presses and outside taps are blocked, so the two buttons are the only way to
            // close it.
            setCancelable(false)
        }.create().apply {
            window?.apply {
                setBackgroundDrawableResource(R.drawable.bg_common_dialog)
                // The screen behind the dialog is dimmed to 70 percent.
                setDimAmount(0.7f)
            }
        }

    }

    /**
     * Each button calls its listener method before dismissing; dismissAllowingStateLoss still
     * closes the dialog even after the host's state is saved.
     */
    private fun setViewListeners() = with(binding) {
        btnNegative.setOnSafeClickListener {
            listener?.onNegativeClicked()
            dismissAllowingStateLoss()
        }
        btnPositive.setOnSafeClickListener {
            listener?.onPositiveClicked()
            dismissAllowingStateLoss()
        }
    }
}
