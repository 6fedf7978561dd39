/*
 * Shows a searchable, checkable list of applications and passes each user action to
 * AppsBlockedViewModel, which is built with a flag read from the fragment arguments. The view
 * model's LiveData streams control the list contents, the progress indicator, the select-all row
 * and the confirm button. Each emitted list also seeds the adapter's checked set.
 */
package com.evnoza.blocker.phone.security.presentation.screen.apps.blocked

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.addSystemBottomPadding
import com.evnoza.blocker.phone.security.common.addSystemTopPadding
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentAppsBlockedBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.adapter.ApplicationsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppsBlockedFragment :
    BaseFragment<FragmentAppsBlockedBinding, AppsBlockedViewModel>(R.layout.fragment_apps_blocked) {
    /**
     * The flag defaults to false when the key is missing, but requireArguments throws if there is
     * no arguments bundle at all, so the fragment must be created with one, as newInstance does.
     */
    override val viewModel: AppsBlockedViewModel by viewModel {
        parametersOf(
            requireArguments().getBoolean(
                ARGS_FROM_HISTORY, false
            )
        )
    }

    override val binding by viewBinding(FragmentAppsBlockedBinding::bind)

    private lateinit var adapter: ApplicationsAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            root.addSystemTopPadding(applyTop = true)
            rvList.addSystemBottomPadding(applyBottom = true)
            // Each checkbox toggle sends the application and its new state to the view model.
            adapter = ApplicationsAdapter { application, isChecked ->
                viewModel.onStateChanged(
                    application, isChecked
                )
            }
            rvList.itemAnimator = null
            rvList.setHasFixedSize(true)
            rvList.adapter = adapter
            btnBack.setOnSafeClickListener {
                viewModel.onBackPressed()
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                // Every edit sends the full current text as the query, so each keystroke triggers
                // a new filter.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onQueryChanged(s.toString())
                }
            })

            // The checkbox has already toggled by the time the click listener runs, so isChecked
            // is the new state.
            cbSelectAll.setOnClickListener {
                viewModel.onSelectAllClicked(cbSelectAll.isChecked)
            }

            btConfirm.setOnClickListener {
                viewModel.onConfirmClicked()
            }

            // A null value counts as hidden.
            viewModel.showSelectAllViewLiveData.observe(viewLifecycleOwner) { isVisible ->
                clSelectAll.isVisible = isVisible == true
            }

            viewModel.selectAllViewCheckedLiveData.observe(viewLifecycleOwner) { checked ->
                cbSelectAll.isChecked = checked == true
            }

            viewModel.data.observe(viewLifecycleOwner) { data ->
                // Apps that are already blocked start out checked
                val checked = adapter.checked
                // Each emission only adds to the adapter's existing checked collection and never
                // removes from it. For example, with three apps of which two are blocked, those
                // two are added before submitList, so their rows bind already checked.
                checked.addAll(data.filter { it.blocked })
                adapter.submitList(data)
            }

            viewModel.showProgress.observe(viewLifecycleOwner) { showProgress ->
                rbProgress.isVisible = showProgress
            }
            viewModel.showConfirmButtonLiveData.observe(viewLifecycleOwner) { isVisible ->
                btConfirm.isVisible = isVisible == true
            }
        }
    }

    companion object {
        private const val ARGS_FROM_HISTORY = "from_history"
        /**
         * Stores the flag under the key that the viewModel delegate reads back.
         */
        fun newInstance(fromHistory: Boolean): AppsBlockedFragment {
            return AppsBlockedFragment().apply {
                arguments = bundleOf(ARGS_FROM_HISTORY to fromHistory)
            }
        }
    }

    /**
     * Empty because insets are handled by the padding calls in onViewCreated.
     */
    override fun onApplyInsets() {}
}
