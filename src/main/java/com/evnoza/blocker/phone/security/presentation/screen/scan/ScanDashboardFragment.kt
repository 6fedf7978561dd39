/*
 * Shows the scan dashboard, with a statistics view of scanned and unsafe app counts, two scan
 * triggers and a premium prompt group. Each click goes straight to ScanDashboardViewModel, which
 * decides whether to navigate or show the prompt. The fragment itself only renders the two
 * StateFlows the view model exposes. Listeners and observers are wired after the base
 * onViewCreated, so binding is only touched once the view exists.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan

import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentScanDashboardBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanDashboardFragment :
    BaseFragment<FragmentScanDashboardBinding, ScanDashboardViewModel>(R.layout.fragment_scan_dashboard) {

    override val viewModel: ScanDashboardViewModel by viewModel()
    override val binding: FragmentScanDashboardBinding by viewBinding(
        FragmentScanDashboardBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewListeners()
        setViewModelObservers()
    }

    private fun setViewListeners() {
        // The scanner image and the scan button both lead to the same check in the view model.
        binding.ivScanner.setOnSafeClickListener {
            viewModel.onScanBarClicked()
        }
        binding.btnScan.setOnSafeClickListener {
            viewModel.onScanButtonClicked()
        }
        binding.ivWarningIcon.setOnSafeClickListener {
            viewModel.onWarningIconClicked()
        }
        binding.btnWarningAction.setOnSafeClickListener {
            viewModel.onGetPremiumClicked()
        }
    }

    private fun setViewModelObservers() {
        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // and starts again with a fresh binding. As a StateFlow, it applies the current statistic
        // as soon as collection starts.
        viewModel.scanStatFlow
            .onEach { statistic ->
                binding.svStat.param1Amount = statistic.scannedAppsAmount
                binding.svStat.param2Amount = statistic.unsafeAppsAmount
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.showPremiumDialog
            .onEach { show ->
                TransitionManager.beginDelayedTransition(binding.root, Fade())
                binding.vgNeedPremiumGroup.isVisible = show
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
