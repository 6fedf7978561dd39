/*
 * Hosts a bottom-navigation home screen that keeps one child fragment per tab and drives the
 * notification-permission flow and the hint dialogs. Clicks on navigation items and dialog buttons
 * go to the view model. The view model answers through two streams: the selected tab, which
 * selectTab applies by hiding and showing child fragments, and one-off actions, which are turned
 * into permission requests, dialogs, toasts or the settings screen. Each outcome from the system
 * or a dialog is reported back to the view model, which decides the next step.
 */
package com.evnoza.blocker.phone.security.presentation.screen.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.launchWhenStarted
import com.evnoza.blocker.phone.security.common.toast
import com.evnoza.blocker.phone.security.databinding.FragmentHomeBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.dialog.BlockAppsHintDialog
import com.evnoza.blocker.phone.security.presentation.dialog.InformationDialogFragment
import com.evnoza.blocker.phone.security.presentation.dialog.NeedPostNotificationPermissionDialog
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeViewModel.Action
import com.evnoza.blocker.phone.security.presentation.screen.home.model.Tab
import com.evnoza.blocker.phone.security.presentation.screen.scan.ScanDashboardFragment
import com.evnoza.blocker.phone.security.presentation.screen.settings.SettingsFragment
import com.evnoza.blocker.phone.security.presentation.screen.spam_protection.SpamProtectionFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(R.layout.fragment_home) {

    override val viewModel by viewModel<HomeViewModel>()

    override val binding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Both launchers are registered when the fragment is constructed, because activity result
     * launchers must be registered before the fragment is started. The granted flag is passed on
     * unchanged.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> viewModel.onRequestPostNotificationPermissionResult(isGranted) }

    /**
     * The settings screen returns no useful result, so its result is ignored. The view model is
     * told only that the user came back, and can then check the permission itself.
     */
    private val requestManualPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.onRequestPostNotificationPermissionThroughAppSettingsResult()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true lets the item show as selected. The fragment is not switched here; it
        // changes only when the view model emits a tab, which reaches selectTab.
        binding.navigation.setOnNavigationItemSelectedListener { item ->
            viewModel.onTabClicked(item.itemId)
            true
        }

        viewModel.tab
            .launchWhenStarted(viewLifecycleOwner) { tab -> selectTab(tab) }

        // This collector is tied to the view lifecycle scope, so it stops when the view is
        // destroyed. Actions emitted while no view exists are not handled here.
        viewModel.actionsFlow
            .onEach { action ->
                when (action) {
                    is Action.ShowMessage -> toast(action.msg)

                    // Below Android 13, POST_NOTIFICATIONS is not a runtime permission. In that
                    // case this branch and the request branch do nothing, and the view model
                    // receives no result.
                    Action.CheckShouldShowRequestPermissionRationale -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val isNeedShowRationale = requireActivity().shouldShowRequestPermissionRationale(
                                Manifest.permission.POST_NOTIFICATIONS
                            )

                            viewModel
                                .onCheckShouldShowRequestPermissionRationaleResult(
                                    isNeedShowRationale
                                )
                        }
                    }

                    Action.OpenNotificationSectionInAppSettings ->
                        requestManualPermissionLauncher.launch(
                            getAppInfoNotificationsIntent(requireContext())
                        )

                    Action.RequestPostNotificationPermission -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        }
                    }

                    Action.ShowExplainPostNotificationPermissionDialog ->
                        NeedPostNotificationPermissionDialog
                            .show(
                                parentFragmentManager,
                                object : NeedPostNotificationPermissionDialog.Listener {
                                    override fun onPositiveClicked() {
                                        viewModel.onGrantClickedInPermissionDialog()
                                    }

                                    override fun onNegativeClicked() {
                                        viewModel.onCancelClickedInPermissionDialog()
                                    }
                                }
                            )

                    Action.ShowTrialHintDialog -> showTrialDialog()
                    Action.ShowBlockAppsHintDialog -> showBlockAppsHintDialog()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This is called only after both collectors are attached, so tabs and actions produced
        // while loading are handled by the code above.
        viewModel.onLoad()
    }

    private fun showTrialDialog() {
        InformationDialogFragment.show(
            parentFragmentManager,
            getString(R.string.websub_trialDialog_title),
            getString(R.string.websub_trialDialog_msg),
            getString(R.string.ok2),
            true,
            object : InformationDialogFragment.Listener {

                override fun onActionClicked() {
                    viewModel.onActionClickedInTrialHintDialog()
                }

                override fun onCancelled() {
                    viewModel.onTrialHintDialogCancelled()
                }
            }
        )
    }

    private fun showBlockAppsHintDialog() {
        BlockAppsHintDialog.show(
            parentFragmentManager,
            object : BlockAppsHintDialog.Listener {

                override fun onSelectClicked() {
                    viewModel.onSelectClickedInBlockAppsDialog()
                }

                override fun onLaterClicked() {
                    viewModel.onLaterClickedInBlockAppsDialog()
                }

                override fun onCancelled() {
                    viewModel.onBlockAppsDialogCancelled()
                }
            }
        )
    }

    /**
     * Tabs are switched by hiding and showing rather than replacing, so each tab's fragment and
     * its state stay alive in the child manager under the tab's name as tag. For example, the
     * first call with Scan adds a ScanDashboardFragment. A later call with SpamProtection adds
     * that fragment and hides Scan. Going back to Scan then only hides SpamProtection and shows
     * the stored Scan fragment.
     */
    private fun selectTab(
        tab: Tab
    ) {
        val fm = childFragmentManager

        // Only the first visible fragment is taken, which relies on at most one tab being shown at
        // a time.
        val visible = fm.fragments.firstOrNull { it.isVisible }
        val expected = fm.findFragmentByTag(tab.name)

        // This skips an empty transaction when the requested tab is already on screen, for example
        // when the tab is re-emitted after the view restarts.
        if (visible != null && expected != null && visible === expected) {
            // dest screen is visible and selected
            return
        }

        val ft = fm.beginTransaction()

        // A newly added fragment is visible by default, so it is not passed to show() below.
        if (expected == null) {
            val fragment = when (tab) {
                Tab.Scan -> ScanDashboardFragment()
                Tab.SpamProtection -> SpamProtectionFragment()
                Tab.Settings -> SettingsFragment()
            }

            ft
                .add(
                    R.id.container,
                    fragment,
                    tab.name
                )
        }

        if (visible != null) {
            ft
                .hide(visible)
        }

        if (expected != null) {
            ft
                .show(expected)
        }

        // The transaction is committed synchronously, so the next selectTab call sees the updated
        // fragments and tags. A queued commit could let a quick second call add a duplicate
        // fragment.
        ft
            .commitNow()

        // These indices must match the order of items in the navigation menu.
        val index = when (tab) {
            Tab.Scan -> 0
            Tab.SpamProtection -> 1
            Tab.Settings -> 2
        }

        // The item is checked here so the bar stays in sync when the view model changes the tab
        // itself, not only after a click.
        binding.navigation.menu.getItem(index).isChecked = true
    }

    /**
     * The action string is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS, and the last
     * extra key is Settings.EXTRA_APP_PACKAGE. The package is also put under "app_package", with
     * the uid under "app_uid", so the screen receives both forms of the key.
     */
    private fun getAppInfoNotificationsIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        return intent
    }

}
