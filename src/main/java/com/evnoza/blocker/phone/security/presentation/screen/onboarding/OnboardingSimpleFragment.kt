/*
 * Shows the simple onboarding screen and forwards its clicks to OnboardingViewModel. newInstance
 * stores the optional next-screen string in the arguments bundle. The view model, built by Koin,
 * receives that string as its constructor parameter. A click on btnEnable calls onEnableClicked. A
 * click on the title first goes through the debug-access dialog before it reaches
 * onDebugMenuClicked.
 */
package com.evnoza.blocker.phone.security.presentation.screen.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnDebugMenuAccessClickListener
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentOnboardingSimpleBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OnboardingSimpleFragment :
    BaseFragment<FragmentOnboardingSimpleBinding, OnboardingViewModel>(
        layoutResId = R.layout.fragment_onboarding_simple,
    ) {

    override val viewModel by viewModel<OnboardingViewModel> {
        // Runs lazily on first viewModel access. requireArguments throws if there is no bundle.
        // getString yields null when the stored value is null.
        parametersOf(requireArguments().getString(ARGS_NEXT_SCREEN))
    }

    override val binding by viewBinding(FragmentOnboardingSimpleBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            btnEnable.setOnSafeClickListener {
                viewModel.onEnableClicked()
            }

            tvTitle.setOnDebugMenuAccessClickListener {
                // onDebugMenuClicked is only handed over as a lambda here, so the view model is
                // reached only if onShowDialogToAccessDebugMenu invokes it.
                onShowDialogToAccessDebugMenu {
                    viewModel.onDebugMenuClicked()
                }
            }
        }
    }

    companion object {
        private const val ARGS_NEXT_SCREEN = "next_screen"

        fun newInstance(
            nextScreen: String?,
        ): Fragment = OnboardingSimpleFragment().apply {
            // A null nextScreen is stored as null, so the view model later receives null and falls
            // through to its default branch.
            arguments = bundleOf(
                ARGS_NEXT_SCREEN to nextScreen
            )
        }
    }
}
