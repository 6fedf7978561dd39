/*
 * Shows the notification history for one NotificationType, chosen by a type name stored in the
 * fragment arguments. newInstance writes that name, and the view model factory reads it back into
 * the enum. onViewCreated applies the window insets itself and sends back, tab, filter and clear
 * clicks to the view model. It then mirrors the view model's LiveData into the tabs, counters,
 * progress, placeholder, list and a confirmation dialog, all tied to the view lifecycle.
 */
package com.evnoza.blocker.phone.security.presentation.screen.notification.history

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.doOnApplyWindowInsets
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.common.toHtml
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.databinding.FragmentNotificationHistoryBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.screen.notification.history.adapter.NotificationAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationHistoryFragment :
    BaseFragment<FragmentNotificationHistoryBinding, NotificationHistoryViewModel>(R.layout.fragment_notification_history) {

    private lateinit var adapter: NotificationAdapter

    override val viewModel by viewModel<NotificationHistoryViewModel> {
        // The view model is created lazily, so the arguments are read on first access. A missing
        // key falls back to "Web", but a stored name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        parametersOf(NotificationType.valueOf(requireArguments().getString(ARGS_TYPE, "Web")))
    }

    override val binding by viewBinding(FragmentNotificationHistoryBinding::bind)

    // Insets are applied in onViewCreated
    override fun onApplyInsets() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The top inset is added to the root's initial top padding, so the header sits below
            // the status bar.
            root.doOnApplyWindowInsets { _, windowInsetsCompat, initialPadding ->
                val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                root.updatePadding(top = insets.top + initialPadding.top)
                // The list's bottom padding and the clear button's margin both add the bottom
                // inset. With a 40 px inset, the list gets 90.toPx + 40 and the button sits at
                // 22.toPx + 40, so the last rows can scroll clear of the button.
                list.updatePadding(bottom = 90.toPx + insets.bottom)
                btnClear.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = 22.toPx + insets.bottom
                }
                // The lambda returns system bar insets with top and bottom set to zero and only
                // left and right kept, because top and bottom were already applied above.
                WindowInsetsCompat.Builder()
                    .setInsets(
                        WindowInsetsCompat.Type.systemBars(),
                        Insets.of(insets.left, 0, insets.right, 0)
                    ).build()
            }
            btnBack.setOnSafeClickListener {
                viewModel.onBackPressed()
            }
            btnFilter.setOnSafeClickListener {
                viewModel.onAppsBlockedClicked()
            }
            // The notification tab selects Application and the spam tab selects Web.
            notificationTab.setOnSafeClickListener {
                viewModel.onTabClicked(NotificationType.Application)
            }
            spamTab.setOnSafeClickListener {
                viewModel.onTabClicked(NotificationType.Web)
            }
            btnClear.setOnSafeClickListener {
                viewModel.onCleanAllClicked()
            }
            // A new adapter is made on each onViewCreated, so the lateinit field always belongs to
            // the current view.
            adapter = NotificationAdapter()
            // Without an item animator, submitList updates show no change animations.
            list.itemAnimator = null
            list.adapter = adapter
            viewModel.showProgress.observe(viewLifecycleOwner) {
                progress.isVisible = it
            }
            viewModel.notification.observe(viewLifecycleOwner) {
                notificationTab.isChecked = it
            }
            viewModel.blockedCount.observe(viewLifecycleOwner) {
                notificationTab.counter = it
            }
            viewModel.spam.observe(viewLifecycleOwner) {
                spamTab.isChecked = it
            }
            viewModel.spamCount.observe(viewLifecycleOwner) {
                spamTab.counter = it
            }
            viewModel.type.observe(viewLifecycleOwner) { type ->
                noBlockedText.setText(
                    if (type == NotificationType.Application) R.string.blocked_notifications_will
                    else R.string.spam_notifications_will
                )
            }
            // Each emitted item opens a dialog. Only "yes" calls onDisableConfirmed with that
            // item, while "no" just closes the dialog. The message formats the item's label into
            // the string and then passes it through toHtml.
            viewModel.showDisableDialog.observe(viewLifecycleOwner) { item ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.attention)
                    .setMessage(getString(R.string.do_you_really, item.label).toHtml())
                    .setPositiveButton(R.string.yes) { _, _ ->
                        viewModel.onDisableConfirmed(item)
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
            viewModel.showEmptyPlaceholder.observe(viewLifecycleOwner) {
                vgEmptyPlaceholder.isVisible = it
            }
            viewModel.showList.observe(viewLifecycleOwner) {
                list.isVisible = it
            }
            viewModel.data.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }
        }
    }

    companion object {

        /**
         * This key is shared by newInstance and the view model lookup, so both must use the same
         * value.
         */
        private const val ARGS_TYPE = "type"

        /**
         * Only the enum's name is stored. The default Web matches the fallback used when the view
         * model reads the arguments.
         */
        fun newInstance(type: NotificationType = NotificationType.Web) =
            NotificationHistoryFragment().apply {
                arguments = bundleOf(
                    ARGS_TYPE to type.name,
                )
            }
    }
}
