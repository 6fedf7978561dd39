/*
 * Shows the list of hidden notifications and routes user actions to HiddenNotificationViewModel. A
 * toggle on a row goes to onHideToggle. The view model's two dialog events each carry a
 * notification, and the fragment asks for confirmation before passing it back to
 * onHideConfirmClicked or onShowConfirmClicked. The list contents and the empty-state layout
 * follow the view model's LiveData.
 */
package com.evnoza.blocker.phone.security.presentation.screen.hidden_notification

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.addSystemBottomPadding
import com.evnoza.blocker.phone.security.common.addSystemTopPadding
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentHiddenNotificationBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.screen.hidden_notification.adapter.HiddenNotificationsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class HiddenNotificationFragment : BaseFragment<FragmentHiddenNotificationBinding, HiddenNotificationViewModel>(
    R.layout.fragment_hidden_notification
) {

    override val viewModel: HiddenNotificationViewModel by viewModel()
    override val binding: FragmentHiddenNotificationBinding by viewBinding(FragmentHiddenNotificationBinding::bind)

    private lateinit var adapter: HiddenNotificationsAdapter

    /**
     * Left empty because insets are handled in onViewCreated, which pads the root at the top and
     * the list at the bottom.
     */
    override fun onApplyInsets() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addSystemTopPadding()
        binding.list.addSystemBottomPadding()

        binding.btnBack.setOnSafeClickListener {
            viewModel.onBackPressed()
        }

        // Must be assigned before the hiddenNotifications observer can run, because that observer
        // calls submitList on this lateinit field.
        adapter = HiddenNotificationsAdapter { notification ->
            viewModel.onHideToggle(notification)
        }
        binding.list.adapter = adapter

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers or reach a destroyed binding.
        viewModel.showHideConfirmDialog.observe(viewLifecycleOwner) { notification ->
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.attention)
                .setMessage(R.string.hide_notification_confirm)
                .setPositiveButton(R.string.hide) { _, _ ->
                    viewModel.onHideConfirmClicked(notification)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        viewModel.showShowConfirmDialog.observe(viewLifecycleOwner) { notification ->
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.attention)
                .setMessage(R.string.show_notification_confirm)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.onShowConfirmClicked(notification)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        viewModel.showEmptyLayout.observe(viewLifecycleOwner) { show ->
            binding.emptyLayout.isVisible = show
        }

        viewModel.hiddenNotifications.observe(viewLifecycleOwner) { notifications ->
            adapter.submitList(notifications)
        }
    }
}
