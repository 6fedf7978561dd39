/*
 * Shows a text report of tracker event counts by inflating the layout, then collecting the view
 * model's string flow and writing each emitted value into a text view.
 */
package com.fenlavik.tracker.debugger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenlavik.tracker.databinding.TrFragmentStatBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TrStatFragment : Fragment() {

    private val viewModel: TrStatViewModel by viewModels()
    private lateinit var binding: TrFragmentStatBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = TrFragmentStatBinding.inflate(layoutInflater)
        setViewModelObservers()
        return binding.root
    }

    private fun setViewModelObservers() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with the next view created.
        viewModel.statFlow
                .onEach {
                    binding.tvStat.text = it
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
