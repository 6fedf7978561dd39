/*
 * Shows the result of an app scan: counts of scanned and risky apps plus a list of risky apps,
 * each with a delete button. Clicks go to ScanRemoveViewModel, and its flows drive the text, the
 * list and one-off actions. A RequestAppDeleting action opens the system uninstall prompt, and a
 * RESULT_OK from it is reported back through registerAppDeleting. Back presses also go to the view
 * model, which can ask for a skip confirmation dialog.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_remove

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentScanRemoveBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.base.OnBackPressedCatcher
import com.evnoza.blocker.phone.security.presentation.screen.scan_remove.adapter.UnsafeAppsAdapter
import com.evnoza.blocker.phone.security.presentation.screen.scan_remove.adapter.toItem
import com.evnoza.blocker.phone.security.presentation.screen.scanning.ScanCancelDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanRemoveFragment :
    BaseFragment<FragmentScanRemoveBinding, ScanRemoveViewModel>(R.layout.fragment_scan_remove),
    OnBackPressedCatcher {

    override val viewModel by viewModel<ScanRemoveViewModel>()

    override val binding by viewBinding(FragmentScanRemoveBinding::bind)

    private val adapter by lazy { UnsafeAppsAdapter() }
    /**
     * The launcher is registered when the field is initialized, because activity result launchers
     * must be registered before the fragment is started; results arrive in onDeleteAppResult.
     */
    private val deleteAppLauncher = registerForActivityResult(
        StartActivityForResult(),
        ::onDeleteAppResult,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initList()
        setViewListeners()
        setViewModelObservers()
    }


    /**
     * Returns true in every case so the back press counts as handled; what happens next is left to
     * the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    private fun initList() {
        // The click is only forwarded; uninstalling starts only when the action flow emits
        // RequestAppDeleting.
        adapter.deleteCallback = {
            viewModel.onDeleteClicked(it.scanApp)
        }
        binding.list.adapter = adapter
    }

    private fun setViewListeners() = with(binding) {
        btnBack.setOnSafeClickListener {
            viewModel.onBackPressed()
        }
        btDone.setOnSafeClickListener {
            viewModel.onDoneClicked()
        }
    }

    /**
     * Every collector runs in the view lifecycle scope, so it stops when the view is destroyed and
     * never touches a stale binding.
     */
    private fun setViewModelObservers() = with(viewModel) {
        riskyAppsCount
            .onEach {
                binding.risky.text = getString(R.string.risky_apps, it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        riskyApps
            .onEach {
                adapter.submitList(it.map { it.toItem(requireContext()) })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        scannedAppsCount
            .onEach {
                binding.scanned.text = getString(R.string.applications_scanned, it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        action
            .onEach { action ->
                when (action) {
                    is ScanRemoveViewModel.Action.RequestAppDeleting -> {
                        // ACTION_DELETE with a "package:" URI built from the app id opens the
                        // system uninstall prompt for that package.
                        val intent = Intent(Intent.ACTION_DELETE).apply {
                            data = Uri.parse("package:" + action.scanApp.id)
                            // Without this extra the prompt returns no result code, so
                            // onDeleteAppResult could not tell whether the app was removed.
                            putExtra(Intent.EXTRA_RETURN_RESULT, true)
                        }
                        deleteAppLauncher.launch(intent)
                    }

                    ScanRemoveViewModel.Action.ConfirmSkipping -> showConfirmDialog()

                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showConfirmDialog() {
        // Only the exit choice reaches the view model; continuing or dismissing leaves the user on
        // this screen.
        ScanCancelDialog.show(parentFragmentManager, getString(R.string.without_delete), object: ScanCancelDialog.Listener {
            override fun onExitClicked() {
                viewModel.onExitClickedInScanDialog()
            }

            override fun onContinueClicked() {
            }

            override fun onDismissed() {

            }
        })
    }

    private fun onDeleteAppResult(result: ActivityResult) {
        // Any other result code is ignored, so the view model hears only of uninstalls that
        // returned RESULT_OK.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.registerAppDeleting()
        }
    }
}
