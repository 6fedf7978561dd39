/*
 * Shows config entries from ConfigDebugMenuViewModel in a RecyclerView with vertical dividers and
 * a back button. The base onViewCreated runs first to set up the restart observer. Then the
 * adapter is created and attached, and it gets each list the view model's data emits.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.config

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentConfigDebugMenuBinding
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.debug.config.adapter.ConfigDebugMenuAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfigDebugMenuFragment :
    BaseDebugMenuFragment<FragmentConfigDebugMenuBinding, ConfigDebugMenuViewModel>(R.layout.fragment_config_debug_menu) {

    override val viewModel: ConfigDebugMenuViewModel by viewModel()

    override val binding by viewBinding(FragmentConfigDebugMenuBinding::bind)

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var adapter: ConfigDebugMenuAdapter

    /**
     * with(binding) gives direct access to btnBack and rvList.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        btnBack.setOnSafeClickListener { viewModel.onBackPressed() }
        // A new adapter is made for each created view.
        adapter = ConfigDebugMenuAdapter()
        rvList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        rvList.adapter = adapter
        viewModel.data.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list shown.
            adapter.submitList(it)
        }

    }
}
