/*
 * Shows the settings screen and acts as a thin view layer over SettingsViewModel. Button taps and
 * actions from the web-subscription panel go straight to the view model. The fragment reacts only
 * to LiveData the view model emits: it toggles the subscription panel, opens URLs or an email app,
 * copies text, shows toasts and opens the history storage dialog. All observers use
 * viewLifecycleOwner, so they stop when the view is destroyed and are added again if it is
 * recreated.
 */
package com.evnoza.blocker.phone.security.presentation.screen.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.launchUrl
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.common.toast
import com.evnoza.blocker.phone.security.databinding.FragmentSettingsBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.dialog.historystorage.HistoryStorageDialogFragment
import com.evnoza.blocker.phone.security.presentation.view.SettingsWebSubView

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment :
    BaseFragment<FragmentSettingsBinding, SettingsViewModel>(R.layout.fragment_settings) {

    /**
     * Obtained through Koin; binding is bound to the inflated fragment_settings view, so it is
     * valid only between view creation and destruction.
     */
    override val viewModel: SettingsViewModel by viewModel()
    override val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visible only on API 26 (Android 8.0) and later; its click listener below is still set on
        // older versions but cannot be reached.
        binding.btnHideOngoingNotifications.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        // Without a movement method, link spans in the disclaimer text are drawn but do not
        // respond to taps.
        binding.tvDisclaimer.movementMethod = LinkMovementMethod.getInstance() // for hyperlink

        // Handlers here make no decisions; the view model chooses the outcome and reports back
        // through the LiveData observed below.
        binding.btnWebSubscription.setOnSafeClickListener {
            viewModel.onWebSubscriptionClicked()
        }

        binding.btnPermissions.setOnSafeClickListener {
            viewModel.onPermissionsClicked()
        }

        binding.btnHideOngoingNotifications.setOnSafeClickListener {
            viewModel.onHideOngoingNotificationsClicked()
        }

        binding.btnBlockApps.setOnSafeClickListener {
            viewModel.onBlockClicked()
        }

        binding.btnHistoryStorage.setOnSafeClickListener {
            viewModel.onHistoryStorageClicked()
        }

        // Forwards the subscription panel's three actions to the view model unchanged.
        binding.swsvWebsub.actionListener = object : SettingsWebSubView.ActionListener {
            override fun onManageClicked() {
                viewModel.onManageClicked()
            }

            override fun onEmailClicked() {
                viewModel.onEmailClicked()
            }

            override fun onContactUsClicked() {
                viewModel.onContactUsClicked()
            }
        }

        // A null value means there is no subscription data, so the plain button replaces the
        // panel; otherwise the panel shows and receives email, premium state and renew date.
        viewModel.webSubscriptionLiveData.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                binding.btnWebSubscription.isVisible = true
                binding.swsvWebsub.isVisible = false
            } else {
                binding.btnWebSubscription.isVisible = false
                binding.swsvWebsub.isVisible = true
                binding.swsvWebsub.email = data.email
                binding.swsvWebsub.premiumState = data.premiumState
                binding.swsvWebsub.renewDate = data.renewDate
            }
        }
        viewModel.navigateToUrlActionLiveEvent.observe(viewLifecycleOwner) {
            launchUrl(requireContext(), it)
        }
        viewModel.showHistoryStoragePeriod.observe(viewLifecycleOwner) {
            // Each emission creates and shows a new dialog under a fixed tag in the child fragment
            // manager.
            HistoryStorageDialogFragment()
                .show(childFragmentManager, "HistoryStoragePeriodDialogFragment")
        }
        viewModel.navigateToEmailActionLiveEvent.observe(viewLifecycleOwner) {
            val intent = getSendEmailIntent(it)
            if (intent.resolveActivity(requireContext().packageManager) == null) {
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.webSub_sendEmailChooser_title)
                    )
                )
            } else {
                startActivity(intent)
            }
        }
        viewModel.copyTextToClipboardActionLiveEvent.observe(viewLifecycleOwner) {
            // If the service is missing or is not a ClipboardManager, the event is dropped without
            // copying or feedback.
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    ?: return@observe
            val clip = ClipData.newPlainText(it.title, it.text)
            clipboard.setPrimaryClip(clip)
        }
        viewModel.showToastActionLiveEvent.observe(viewLifecycleOwner) {
            toast(it)
        }
    }

    private fun getSendEmailIntent(sendTo: String): Intent {
        // ACTION_SENDTO with a bare mailto: URI limits matches to email handlers; the recipient
        // goes in EXTRA_EMAIL, which takes a String array.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(sendTo))
        return intent
    }

}
