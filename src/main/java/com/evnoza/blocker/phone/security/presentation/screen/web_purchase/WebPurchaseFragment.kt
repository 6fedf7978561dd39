/*
 * Collects an email address and mirrors the view model's state for it: each edit and each continue
 * tap goes to the view model, and observers push back the email text, error text, button enabled
 * state, progress and a keyboard request. The view model receives the Boolean and nullable String
 * arguments through Koin parameters, so the fragment must be built with newInstance.
 */
package com.evnoza.blocker.phone.security.presentation.screen.web_purchase

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.common.showKeyboard
import com.evnoza.blocker.phone.security.databinding.FragmentWebPurchaseBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WebPurchaseFragment : BaseFragment<FragmentWebPurchaseBinding, WebPurchaseViewModel>(R.layout.fragment_web_purchase) {

    override val viewModel: WebPurchaseViewModel by viewModel {
        // Runs lazily on first access; requireArguments throws if no arguments bundle was set, and
        // the order here (Boolean, then String) must match what the view model expects.
        parametersOf(requireArguments().getBoolean(ARGS_VERIFY), requireArguments().getString(ARGS_NEXT_SCREEN))
    }

    override val binding: FragmentWebPurchaseBinding by viewBinding(FragmentWebPurchaseBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Also fires when the email observer below calls setTextKeepState, so the view
                    // model gets its own value echoed back.
                    viewModel.onEmailChanged(s.toString())
                }
            })
            btnContinue.setOnSafeClickListener {
                viewModel.onVerifyClicked()
            }

            viewModel.email.observe(viewLifecycleOwner) { str ->
                val old = email.text.toString()
                val new = str ?: ""

                email.setTextKeepState(new)
                if (old.isEmpty() && old != new) {
                    email.setSelection(new.length)
                }
            }
            viewModel.showError.observe(viewLifecycleOwner) { error.setText(it) }
            viewModel.isVerifyEnabled.observe(viewLifecycleOwner) { btnContinue.isEnabled = it }
            viewModel.showProgress.observe(viewLifecycleOwner) {
                // isInvisible keeps the button's space in the layout, so showing progress does not
                // shift the views.
                btnContinue.isInvisible = it
                progress.isVisible = it
            }

            viewModel.showKeyboard.observe(viewLifecycleOwner) {
                // request focus and show keyboard after a short delay
                email.postDelayed({
                    email.requestFocus()
                    email.showKeyboard()
                }, 250L)
            }
        }
    }

    companion object {
        private const val ARGS_VERIFY = "verify"
        private const val ARGS_NEXT_SCREEN = "next_screen"

        /**
         * nextScreen may be null.
         */
        fun newInstance(autoVerify: Boolean, nextScreen: String?): Fragment {
            return WebPurchaseFragment().apply {
                arguments = bundleOf(
                    ARGS_VERIFY to autoVerify,
                    ARGS_NEXT_SCREEN to nextScreen
                )
            }
        }
    }

}
