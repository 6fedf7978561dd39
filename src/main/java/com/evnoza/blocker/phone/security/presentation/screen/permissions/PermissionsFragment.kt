/*
 * Shows the permissions screen with two toggles, one for notification access and one for
 * autostart. Each toggle change is forwarded to PermissionsViewModel, and the view model's
 * LiveData values are mirrored back into the toggles. On every resume the fragment asks the view
 * model to re-read both states, so the switches refresh after the user returns from another
 * screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.permissions

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentPermissionsBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionsFragment :
    BaseFragment<FragmentPermissionsBinding, PermissionsViewModel>(R.layout.fragment_permissions) {

    override val viewModel by viewModel<PermissionsViewModel>()

    override val binding by viewBinding(FragmentPermissionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The base setup runs first, and only then are the listeners and observers attached.
            super.onViewCreated(view, savedInstanceState)
            btnBack.setOnSafeClickListener {
                viewModel.onBackPressed()
            }
            poNotificationShield.setCheckedChangeListener {
                viewModel.onNotificationEnabled(it)
            }
            poAutoStart.setCheckedChangeListener {
                viewModel.setAutoStartEnabled(it)
            }
            // The observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed even if the fragment instance stays alive.
            viewModel.isNotificationEnable.observe(viewLifecycleOwner) { value ->
                poNotificationShield.setChecked(value)
            }
            viewModel.isAutoStartEnabled.observe(viewLifecycleOwner) { value ->
                poAutoStart.setChecked(value)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so states changed outside the app are
        // picked up when the user comes back.
        viewModel.onResume()
    }
}
