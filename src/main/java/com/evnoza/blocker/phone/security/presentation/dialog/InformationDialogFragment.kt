/*
 * Shows a one-button information dialog whose title, message, button label and cancelability
 * travel in the fragment arguments, while the listener is handed over as a plain field. The show
 * helper fills both before the fragment is added, so onViewCreated can read the arguments back
 * into the views. Pressing the button reports onActionClicked and then dismisses. Backing out or
 * tapping outside, when allowed, reaches onCancel instead, so a button dismissal does not also
 * report onCancelled.
 */
package com.evnoza.blocker.phone.security.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.DialogCommonInformationBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseDialogFragment

class InformationDialogFragment :
    BaseDialogFragment<DialogCommonInformationBinding>(R.layout.dialog_common_information) {

    override val viewBinding by viewBinding(DialogCommonInformationBinding::bind)
    /**
     * Set only by show; it stays null for an instance created any other way, and then the
     * callbacks below are skipped.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onActionClicked()
        fun onCancelled()
    }

    companion object {
        private const val TAG = "ConfirmationDialogFragment"
        private const val ARGS_TITLE = "title"
        private const val ARGS_MSG = "msg"
        private const val ARGS_BUTTON_TEXT = "buttonText"
        private const val ARGS_CANCELABLE = "cancelable"

        fun show(
            fm: FragmentManager,
            title: String,
            msg: String,
            buttonText: String,
            cancelable: Boolean,
            listener: Listener
        ) {
            val fragment = InformationDialogFragment()
            fragment.arguments =
                bundleOf(
                    ARGS_TITLE to title,
                    ARGS_MSG to msg,
                    ARGS_BUTTON_TEXT to buttonText,
                    ARGS_CANCELABLE to cancelable,
                )
            fragment.listener = listener

            fragment.show(fm, TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle.text = requireArguments().getString(ARGS_TITLE)
        tvMsg.text = requireArguments().getString(ARGS_MSG)
        btnOk.text = requireArguments().getString(ARGS_BUTTON_TEXT)

        // A bundle without this flag leaves the dialog cancelable, since true is the fallback.
        isCancelable = requireArguments().getBoolean(ARGS_CANCELABLE, true)

        btnOk.setOnSafeClickListener {
            listener?.onActionClicked()
            dismissAllowingStateLoss()
        }

    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }
}
