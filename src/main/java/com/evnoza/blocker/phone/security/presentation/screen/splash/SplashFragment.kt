/*
 * Shows the splash layout and passes each user id published by SplashViewModel to the hosting
 * activity, but only when that activity implements TrackerInit.
 */
package com.evnoza.blocker.phone.security.presentation.screen.splash

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.TrackerInit
import com.evnoza.blocker.phone.security.databinding.FragmentSplashBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment :
    BaseFragment<FragmentSplashBinding, SplashViewModel>(R.layout.fragment_splash) {
    override val viewModel by viewModel<SplashViewModel>()
    override val binding by viewBinding { FragmentSplashBinding.bind(it.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolve the binding before the base setup runs
        binding
        super.onViewCreated(view, savedInstanceState)
        // Values arrive only while the view lifecycle is active; if the activity is not a
        // TrackerInit, the safe cast yields null and the id is dropped.
        viewModel.userId.observe(viewLifecycleOwner) {
            (requireActivity() as? TrackerInit)?.guidIsReady(it)
        }
    }
}
