/*
 * Drives a consent screen where a checkbox gates the continue button, and the continue and back
 * clicks are forwarded to TrustInformationViewModel. The view model's isAccept flow sets both the
 * checkbox and the button, and it is collected in the view lifecycle scope, so collection stops
 * when the view is destroyed. init is called after the listeners and the collector are in place.
 */
package com.evnoza.blocker.phone.security.presentation.screen.trust_information

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentTrustInformationBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrustInformationFragment :
    BaseFragment<FragmentTrustInformationBinding, TrustInformationViewModel>(R.layout.fragment_trust_information) {
    override val viewModel by viewModel<TrustInformationViewModel>()
    override val binding by viewBinding { FragmentTrustInformationBinding.bind(it.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                btnContinue.isEnabled = isChecked
            }

            btnContinue.setOnSafeClickListener {
                viewModel.onContinueAction()
            }

            btnBack.setOnSafeClickListener {
                viewModel.onBackPressed()
            }

            viewModel.isAccept
                .onEach {
                    checkBox.isChecked = it
                    btnContinue.isEnabled = it
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // Runs last, so the isAccept collector is already launched when init runs.
        viewModel.init()
    }
}
