/*
 * Shows a screen asking for notification access. It pads its layout for the system bars, renders a
 * hint as HTML, and hands the go and back buttons to NotificationAccessViewModel, which holds the
 * navigation logic.
 */
package com.evnoza.blocker.phone.security.presentation.screen.notification.access

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.addSystemBottomPadding
import com.evnoza.blocker.phone.security.common.addSystemTopPadding
import com.evnoza.blocker.phone.security.common.delayOnLifecycle
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.common.toHtml
import com.evnoza.blocker.phone.security.databinding.FragmentNotificationAccessBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationAccessFragment :
    BaseFragment<FragmentNotificationAccessBinding, NotificationAccessViewModel>(R.layout.fragment_notification_access) {

    override val viewModel: NotificationAccessViewModel by viewModel()

    override val binding: FragmentNotificationAccessBinding by viewBinding(FragmentNotificationAccessBinding::bind)

    /**
     * Left empty because this screen applies its own insets in onViewCreated: top padding on root
     * and bottom padding on bottomLayout.
     */
    override fun onApplyInsets() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        root.addSystemTopPadding(isConsumed = true)
        bottomLayout.addSystemBottomPadding(isConsumed = true)
        // Passes the hint's current text, as set by the layout, through toHtml and assigns the
        // result back to the same view.
        tvWarningHint.text = tvWarningHint.text.toString().toHtml()
        // Both buttons only delegate to the view model; this fragment does no navigation itself.
        btnGo.setOnSafeClickListener { viewModel.onSettingsClicked() }
        btnBack.setOnSafeClickListener { viewModel.onBackPressed() }
        // Switch the radar on shortly after the screen appears
        svSpamRadar.delayOnLifecycle(500L) {
            svSpamRadar.isChecked = true
        }
    }
}
