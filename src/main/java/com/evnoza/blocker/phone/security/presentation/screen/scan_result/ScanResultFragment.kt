/*
 * Shows the outcome of a scan. The two counts travel from newInstance's argument bundle into the
 * view model as Koin parameters. The fragment then turns the view model's single Result state into
 * a headline and a summary text. The back arrow, the system back press and the Done button all
 * hand off to the view model, which chooses the next screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_result

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentScanResultBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.base.OnBackPressedCatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScanResultFragment:
    BaseFragment<FragmentScanResultBinding, ScanResultViewModel>(R.layout.fragment_scan_result),
    OnBackPressedCatcher{

    /**
     * Returning true marks the press as handled once the view model has been told.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    companion object {

        const val ARGS_RISKY_APPS_AMOUNT = "risky_apps_amount"
        const val ARGS_DELETED_APPS_AMOUNT = "deleted_apps_amount"
        /**
         * Both counts are stored under the keys that the viewModel delegate reads back.
         */
        fun newInstance(riskyAppsCount: Int, deletedAppsCount: Int): Fragment = ScanResultFragment().apply {
            arguments = bundleOf(
                ARGS_RISKY_APPS_AMOUNT to riskyAppsCount,
                ARGS_DELETED_APPS_AMOUNT to deletedAppsCount
            )
        }
    }

    /**
     * The arguments are read when the view model is first created, so they must already be set;
     * requireArguments throws if there is no bundle. Each getInt gives 0 for a missing key. The
     * values are passed as risky count, then deleted count.
     */
    override val viewModel: ScanResultViewModel by viewModel {
        parametersOf(
            requireArguments().getInt(ARGS_RISKY_APPS_AMOUNT),
            requireArguments().getInt(ARGS_DELETED_APPS_AMOUNT))
    }
    override val binding: FragmentScanResultBinding by viewBinding(
        FragmentScanResultBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewListeners()
        setViewModelObservers()
    }

    private fun setViewListeners() {
        binding.btnBack.setOnSafeClickListener {
            viewModel.onBackPressed()
        }
        binding.btDone.setOnSafeClickListener {
            viewModel.onDoneClicked()
        }
    }
    private fun setViewModelObservers() {
        // The collection is tied to the view lifecycle, so it stops with the view. Because result
        // is a StateFlow, the current value arrives right away.
        viewModel.result.onEach {
            // The zero check comes first, so a count of 0 shows the no-risky-apps text whatever
            // the type. For example, risky 0 and deleted 0 give Result(0, UNSAFE_APPS), which
            // lands here.
            when {
                it.appsAmount == 0 -> {
                    binding.result.text = getString(R.string.no_risky_apps)
                    binding.summary.text = getString(R.string.scan_again)
                }
                it.appsType == AppsType.UNSAFE_APPS -> {
                    binding.result.text = getString(R.string.fountd_risky_apps, it.appsAmount)
                    binding.summary.text = getString(R.string.it_will_better)
                }
                it.appsType == AppsType.DELETED_UNSAFE_APPS -> {
                    binding.result.text = getString(R.string.delete_apps, it.appsAmount)
                    binding.summary.text = getString(R.string.scan_again)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
