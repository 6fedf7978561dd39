/*
 * Debug menu screen: each button forwards a tap to one DebugMenuViewModel action through
 * setOnSafeClickListener. The view model comes from Koin, the binding is made from the layout the
 * base class is given, and the base class's onViewCreated runs before the buttons are wired.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentDebugMenuBinding
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugMenuFragment : BaseDebugMenuFragment<FragmentDebugMenuBinding, DebugMenuViewModel>(R.layout.fragment_debug_menu) {

    override val viewModel: DebugMenuViewModel by viewModel()
    /**
     * Bound to the view inflated from R.layout.fragment_debug_menu, so it is usable only once the
     * view exists, as in onViewCreated.
     */
    override val binding by viewBinding(FragmentDebugMenuBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        btnBack.setOnSafeClickListener { viewModel.onBackPressed() }
        btnEnvironment.setOnSafeClickListener { viewModel.onEnvironmentClicked() }
        btnLocale.setOnSafeClickListener { viewModel.onLocaleClicked() }
        // The only action handed the host Activity; requireActivity throws if the fragment is not
        // attached when the tap arrives.
        btnFenlavikDebugger.setOnSafeClickListener { viewModel.onFenlavikDebuggerClicked(requireActivity()) }

        btnConfig.setOnSafeClickListener { viewModel.onConfigClicked() }
        btnClearData.setOnSafeClickListener { viewModel.onClearDataClicked() }

        btnTestSomething.setOnSafeClickListener { viewModel.onTestSomethingClicked() }
    }
}
