/*
 * A reusable confirmation dialog: callers pass a title and two button labels, as string resources
 * or plain strings, which are stored in the fragment arguments and bound to the views in
 * onViewCreated. Each button calls an optional Listener and then dismisses; the close button and
 * the negative button report the same callback.
 */
package com.evnoza.blocker.phone.security.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.DialogCommonConfirmationBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseDialogFragment

class ConfirmationDialogFragment : BaseDialogFragment<DialogCommonConfirmationBinding>(
    R.layout.dialog_common_confirmation
) {
    companion object {
        private const val TAG = "ConfirmationDialogFragment"
        private const val ARGS_TITLE = "title"
        private const val ARGS_POSITIVE = "positive"
        private const val ARGS_NEGATIVE = "negative"

        /**
         * Resolves the three resource ids with the given context and delegates to the string
         * overload, so the arguments always hold plain strings.
         */
        fun show(
            context: Context,
            fm: FragmentManager,
            titleResId: Int,
            positiveResId: Int,
            negativeResId: Int,
            listener: Listener
        ) {
            show(
                fm,
                context.getString(titleResId),
                context.getString(positiveResId),
                context.getString(negativeResId),
                listener
            )
        }

        fun show(
            fm: FragmentManager,
            title: String,
            positive: String,
            negative: String,
            listener: Listener
        ) {
            ConfirmationDialogFragment().also {
                // Texts go in the arguments bundle so they survive fragment recreation;
                // requireArguments in onViewCreated depends on them being set here.
                it.arguments = bundleOf(
                    ARGS_TITLE to title,
                    ARGS_POSITIVE to positive,
                    ARGS_NEGATIVE to negative,
                )
                // Unlike the texts, the listener is not saved; after recreation it is null and the
                // buttons only dismiss.
                it.listener = listener
            }
                .show(fm, TAG)
        }
    }

    /**
     * Both callbacks default to no-ops, so a caller overrides only the one it cares about.
     */
    interface Listener {
        fun onPositiveClicked() {}
        fun onNegativeClicked() {}
    }

    override val viewBinding: DialogCommonConfirmationBinding by viewBinding(DialogCommonConfirmationBinding::bind)

    private var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are read again on every view creation, so after recreation the restored arguments
        // refill the views.
        tvTitle.text = requireArguments().getString(ARGS_TITLE)
        btnPositive.text = requireArguments().getString(ARGS_POSITIVE)
        btnNegative.text = requireArguments().getString(ARGS_NEGATIVE)

        // Closing is treated as declining: it calls onNegativeClicked just like btnNegative.
        btnClose.setOnSafeClickListener {
            listener?.onNegativeClicked()
            dismissAllowingStateLoss()
        }

        btnPositive.setOnSafeClickListener {
            listener?.onPositiveClicked()
            dismissAllowingStateLoss()
        }

        btnNegative.setOnSafeClickListener {
            listener?.onNegativeClicked()
            dismissAllowingStateLoss()
        }
    }
}
