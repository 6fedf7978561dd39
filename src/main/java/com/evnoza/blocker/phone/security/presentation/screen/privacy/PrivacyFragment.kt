/*
 * Shows the privacy and terms consent screen with two checkboxes, a continue button and an error
 * label. Each click sends both checkbox states to PrivacyViewModel, and the error label follows
 * the view model's showErrorMessage LiveData. The next-screen string given to newInstance travels
 * through the arguments bundle into the view model's constructor.
 */
package com.evnoza.blocker.phone.security.presentation.screen.privacy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentPrivacyBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PrivacyFragment :
    BaseFragment<FragmentPrivacyBinding, PrivacyViewModel>(R.layout.fragment_privacy) {

    /**
     * The string read here may be null, and requireArguments throws if no arguments bundle was
     * set, so create the fragment through newInstance.
     */
    override val viewModel: PrivacyViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARGS_NEXT_SCREEN)
        )
    }

    override val binding: FragmentPrivacyBinding by viewBinding(FragmentPrivacyBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // Lets taps on links inside these texts open them rather than being ignored.
            tvTerms.movementMethod = LinkMovementMethod.getInstance()
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
            btnGo.setOnSafeClickListener {
                viewModel.onContinueClick(
                    checkBoxPrivacy.isChecked,
                    checkBoxTerms.isChecked
                )
            }
            // INVISIBLE keeps the label's space, so the layout does not shift when the error
            // toggles.
            viewModel.showErrorMessage.observe(viewLifecycleOwner) {
                tvErrorMessage.visibility =
                    if (it) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    companion object {
        private const val ARGS_NEXT_SCREEN = "next"

        fun newInstance(nextScreen: String?): Fragment =
            PrivacyFragment().apply {
                arguments = bundleOf(ARGS_NEXT_SCREEN to nextScreen)
            }
    }
}
