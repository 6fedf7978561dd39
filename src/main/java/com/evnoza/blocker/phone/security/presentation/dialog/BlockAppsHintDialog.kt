/*
 * A hint dialog that reports the user's choice to a caller-supplied Listener. show() builds it,
 * attaches the listener and adds it under a fixed tag; Select and Later each notify their callback
 * and then dismiss. A cancellation such as back press reports onCancelled instead.
 */
package com.evnoza.blocker.phone.security.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.DialogBlockAppsHintBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseDialogFragment

class BlockAppsHintDialog : BaseDialogFragment<DialogBlockAppsHintBinding>(
    R.layout.dialog_block_apps_hint
) {
    companion object {
        private const val TAG = "BlockAppsHintDialog"

        /**
         * The listener is set on the instance before show, since the dialog keeps no arguments
         * from which to rebuild it.
         */
        fun show(fm: FragmentManager, listener: Listener) {
            BlockAppsHintDialog().also {
                it.listener = listener
                it.show(fm, TAG)
            }
        }
    }

    interface Listener {
        fun onCancelled()
        fun onSelectClicked()
        fun onLaterClicked()
    }

    override val viewBinding: DialogBlockAppsHintBinding by viewBinding(DialogBlockAppsHintBinding::bind)

    /**
     * Held only in memory, so a dialog recreated by the system has a null listener and the safe
     * calls below do nothing.
     */
    private var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is notified first, then the dialog closes; dismissAllowingStateLoss still
        // works after state has been saved.
        btnSelect.setOnSafeClickListener {
            this@BlockAppsHintDialog.listener?.onSelectClicked()
            dismissAllowingStateLoss()
        }

        btnLater.setOnSafeClickListener {
            this@BlockAppsHintDialog.listener?.onLaterClicked()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Button dismissals do not pass through onCancel, so onCancelled fires only on cancellation,
     * never together with the other two callbacks.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }
}
