/*
 * Shows the progress of an app scan driven by ScanningViewModel. It collects four flows: the
 * status text, the card for the app being scanned, the pause state of the scanner view, and
 * one-off actions. It sends back presses, stop and resume events, and the choices made in the
 * cancel dialog to the view model. A back press never leaves the screen directly; the view model
 * may answer with CONFIRM_STOPPING, which opens ScanCancelDialog.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scanning

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlavik.tracker.lib.toast
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentScanningBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.base.OnBackPressedCatcher
import com.evnoza.blocker.phone.security.presentation.entity.toItem
import com.evnoza.blocker.phone.security.presentation.screen.scanning.ScanningViewModel.Action
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanningFragment :
    BaseFragment<FragmentScanningBinding, ScanningViewModel>(R.layout.fragment_scanning),
    OnBackPressedCatcher {

    override val viewModel: ScanningViewModel by viewModel()

    override val binding: FragmentScanningBinding by viewBinding(FragmentScanningBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewListeners()
        setViewModelObservers()
        // A dialog restored with this screen gets its listener back.
        (parentFragmentManager.findFragmentByTag(ScanCancelDialog.TAG) as? ScanCancelDialog)
            ?.listener = cancelDialogListener
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Always returns true after calling the view model, so leaving the screen depends only on
        // how the view model responds.
        return true
    }

    override fun onStop() {
        super.onStop()
        // Pauses in onStop but resumes in onResume, so the scan stops once the screen is hidden
        // and restarts when it is back in front.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun setViewListeners() {
        binding.btnBack.setOnSafeClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun setViewModelObservers() {
        // A null status means nothing has been counted yet; otherwise both parts of the pair fill
        // apps_scanned in order, e.g. (3, 10) passes 3 then 10. Each flow is collected in
        // viewLifecycleOwner's scope, so collection ends when the view is destroyed.
        viewModel.status.onEach {
            if (it == null) {
                binding.tvStatus.text = getString(R.string.preparing_please_wait)
            } else {
                binding.tvStatus.text =
                    getString(R.string.apps_scanned, it.first, it.second)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A null scan hides the card; otherwise toItem builds the label and icon from the context,
        // and a null name shows as empty text.
        viewModel.scan.onEach {
            if (it == null) {
                binding.mcvScannedApp.isVisible = false
            } else {
                binding.mcvScannedApp.isVisible = true
                val item = it.toItem(requireContext())
                binding.tvName.text = item.scanApp.name.orEmpty()
                binding.tvPackage.text = item.scanApp.id
                binding.ivIcon.setImageDrawable(item.icon)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.pause.onEach {
            if (it) binding.scScanner.pause()
            else binding.scScanner.start()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.action.onEach {
            when (it) {
                Action.CONFIRM_STOPPING -> showCancelDialog()
                Action.SHOW_SCAN_ERROR -> toast(R.string.scan_error)
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Kept in a field so the same listener is given to new dialogs and to dialogs found again in
     * onViewCreated.
     */
    private val cancelDialogListener = object : ScanCancelDialog.Listener {
        override fun onContinueClicked() {
            viewModel.onContinueClickedInScanDialog()
        }

        override fun onExitClicked() {
            viewModel.onExitClickedInScanDialog()
        }

        override fun onDismissed() {
            viewModel.onScanDialogDismissed()
        }
    }

    private fun showCancelDialog() {
        ScanCancelDialog.show(
            parentFragmentManager,
            getString(R.string.without_scan),
            cancelDialogListener
        )
    }
}
