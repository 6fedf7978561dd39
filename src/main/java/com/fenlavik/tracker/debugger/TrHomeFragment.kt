/*
 * Builds a debug screen that shows four pieces of tracker state as text. The view model exposes
 * them as flows, and each collector writes its latest value into one TextView of the inflated
 * binding. Every collector is launched in the view lifecycle scope, so it stops when the view is
 * destroyed and starts again when the view is recreated. The mapping extension turns the raw SDK
 * timestamps into readable date-time strings before they are displayed.
 */
package com.fenlavik.tracker.debugger

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenlavik.tracker.SdkData
import com.fenlavik.tracker.databinding.TrFragmentHomeBinding
import com.fenlavik.tracker.lib.asHumanDateTime
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TrHomeFragment : Fragment() {

    private lateinit var binding: TrFragmentHomeBinding

    private val viewModel: TrHomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and no parent, so the root is returned unattached
        // for the fragment host to add.
        binding = TrFragmentHomeBinding.inflate(layoutInflater)
        // The observers must start after binding is assigned, because every collector writes into
        // it and the lateinit would throw otherwise.
        setViewModelObservers()

        return binding.root
    }

    private fun setViewModelObservers() {
        viewModel.sdkGeneralInfoFlow
            .onEach { binding.tvGeneralInfo.text = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.trackerConfigFlow
            .onEach { binding.tvTrackerConfig.text = it.toString() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // requireContext is safe to call inside this view-scoped collector, since the scope is
        // cancelled before the fragment detaches.
        viewModel.sdkDataFlow
            .onEach { binding.tvSdkData.text = it.mapToHuman(requireContext()).toString() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.trackerDataFlow
            .onEach { binding.tvTrackerData.text = it.toString() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

/**
 * Only the three timestamps are converted, and the other fields pass through unchanged in the
 * HumanSdkData constructor order.
 */
internal fun SdkData.mapToHuman(context: Context) = HumanSdkData(
    sdkFirstInitTime.asHumanDateTime(context),
    installSentTime.asHumanDateTime(context),
    aliveSentTime.asHumanDateTime(context),
    firstAppData,
    currentAppData,
    deviceData,
    googlePlayData,
    purchaseInfoList,
    organicByReferrer
)
