/*
 * Base fragment for debug menu screens that restarts the app each time its view model fires the
 * restart event.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.evnoza.blocker.phone.security.common.restart
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment

abstract class BaseDebugMenuFragment<VB: ViewBinding, VM: BaseDebugMenuViewModel>(
    @LayoutRes resourceId: Int,
) : BaseFragment<VB, VM>(resourceId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer ends with the view and is added again when
        // the view is recreated.
        viewModel.restartApp.observe(viewLifecycleOwner) {
            restart()
        }
    }
}
