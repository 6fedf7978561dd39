/*
 * Shows the current environment's name, app GUID and host, and offers every Environment in a
 * spinner. On save, the picked spinner position goes to the view model. Spinner positions match
 * Environment.values() indexes because the adapter is built from that array in the same order, and
 * both the observer and the save button rely on this.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.environment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentEnvironmentDebugMenuBinding
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnvironmentDebugMenuFragment : BaseDebugMenuFragment<FragmentEnvironmentDebugMenuBinding, EnvironmentDebugMenuViewModel>(R.layout.fragment_environment_debug_menu) {

    override val viewModel: EnvironmentDebugMenuViewModel by viewModel()

    override val binding: FragmentEnvironmentDebugMenuBinding by viewBinding(FragmentEnvironmentDebugMenuBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers values only once the view lifecycle is started. So this callback runs
        // after the adapter below is attached, even though it is registered first.
        viewModel.environment.observe(viewLifecycleOwner) {
            binding.tvEnvironmentValue.text = it.name
            binding.tvAppGuidValue.text = it.appGuid
            binding.tvHostValue.text = it.host
            binding.spEnvironments.setSelection(Environment.values().indexOf(it))
        }
        binding.btnBack.setOnSafeClickListener { viewModel.onBackPressed() }
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, Environment.values().map { it.name }).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spEnvironments.adapter = this
        }
        // selectedItemPosition is -1 when nothing is selected, and the view model ignores that
        // case.
        binding.btnSave.setOnSafeClickListener { viewModel.onSaveClicked(binding.spEnvironments.selectedItemPosition) }
    }
}
