/*
 * Shows the spam protection screen, sending user actions to SpamProtectionViewModel and drawing
 * the state that view model publishes. onViewCreated first attaches the click and change
 * listeners, then the LiveData observers, all tied to the view lifecycle. Protection state drives
 * both the scanner switch and the main button label, and a nullable warning shows or hides the
 * warning group. The stat view's two counters come from the spam and notifications streams.
 * onResume hands control back to the view model each time the screen becomes visible.
 */
package com.evnoza.blocker.phone.security.presentation.screen.spam_protection

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.transition.Fade
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.App
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnDebugMenuAccessClickListener
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.databinding.FragmentSpamProtectionBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpamProtectionFragment :
    BaseFragment<FragmentSpamProtectionBinding, SpamProtectionViewModel>(R.layout.fragment_spam_protection) {
    override val viewModel by viewModel<SpamProtectionViewModel>()
    override val binding by viewBinding(FragmentSpamProtectionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewsListeners()
        setViewModelObservers()
    }

    private fun setViewsListeners() = with(binding) {
        // The first stat slot opens recent items of type Web and the second those of type
        // Application, both with true as the first argument.
        svStat.param1ClickListener = { viewModel.onRecentlyClicked(true, NotificationType.Web) }
        svStat.param2ClickListener = {
            viewModel.onRecentlyClicked(
                true,
                NotificationType.Application
            )
        }

        // In debug builds a plain title click opens the debug menu.
        if (App.isDebug()) {
            title.setOnClickListener {
                viewModel.onDebugMenuClicked()
            }
        } else {
            // Outside debug builds the debug menu opens only after the access dialog
            title.setOnDebugMenuAccessClickListener {
                onShowDialogToAccessDebugMenu { viewModel.onDebugMenuClicked() }
            }
        }
        // Switch changes by the user go to the view model, which answers through
        // isProtectionEnabled or checkProtectionSwitcher.
        pvScanner.changeListener = { viewModel.onProtectionStateChanged(it) }
        btMainAction.setOnSafeClickListener { viewModel.onMainActionClicked() }
        ivWarningIcon.setOnSafeClickListener { viewModel.onWarningIconClicked() }
        btnWarningAction.setOnSafeClickListener { viewModel.onWarningActionClicked() }
    }

    private fun setViewModelObservers() {
        viewModel.isProtectionEnabled.observe(viewLifecycleOwner) { isProtectionEnabled ->
            TransitionManager.beginDelayedTransition(binding.root, Fade())
            binding.pvScanner.setChecked(isProtectionEnabled)
            binding.btMainAction.setText(
                if (isProtectionEnabled) R.string.action_disable
                else R.string.action_activate
            )
        }
        viewModel.showWarningPopup.observe(viewLifecycleOwner) { warning ->
            with(binding) {
                TransitionManager.beginDelayedTransition(binding.root, Fade())
                // A null warning hides the group and leaves its old texts in place; a non-null one
                // fills all four views.
                vgWarningGroup.isVisible = warning != null
                if (warning != null) {
                    tvWarningTitle.setText(warning.titleTextResId)
                    ivWarningIcon.setImageResource(warning.iconResId)
                    tvWarningHint.setText(warning.hintTextResId)
                    btnWarningAction.setText(warning.actionTextResId)
                }
            }
        }
        // Only the switch is set here, with no fade and no change to the main button label.
        viewModel.checkProtectionSwitcher.observe(viewLifecycleOwner) { isProtection ->
            binding.pvScanner.setChecked(isProtection)
        }
        viewModel.notifications.observe(viewLifecycleOwner) { amount ->
            binding.svStat.param2Amount = amount
        }
        viewModel.spam.observe(viewLifecycleOwner) { amount ->
            binding.svStat.param1Amount = amount
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after super so the view model can refresh state whenever the screen returns.
        viewModel.onResume()
    }
}
