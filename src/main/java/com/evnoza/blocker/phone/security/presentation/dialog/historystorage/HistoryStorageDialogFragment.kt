/*
 * Shows a dialog that lets the user pick one history storage period from radio buttons built out
 * of the view model's data. onViewCreated wires the close and OK buttons and observes two LiveData
 * values: periods rebuilds the radio group through doOnSetupPeriods, and close dismisses the
 * dialog. Each rebuild inflates one button per period, checks the one matching the selected value,
 * and only then attaches a listener. That listener passes the checked button's tag, an Int hour
 * count, to onTimeSelected.
 */
package com.evnoza.blocker.phone.security.presentation.dialog.historystorage

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.DialogFragmentHistoryStorageBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryStorageDialogFragment :
    BaseDialogFragment<DialogFragmentHistoryStorageBinding>(R.layout.dialog_fragment_history_storage) {

    companion object {

        const val TAG = "HistoryStoragePeriodDialogFragment"
    }

    private val viewModel by viewModel<HistoryStorageViewModel>()

    override val viewBinding: DialogFragmentHistoryStorageBinding by viewBinding { view ->
        DialogFragmentHistoryStorageBinding.bind(view.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            super.onViewCreated(view, savedInstanceState)

            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            btnClose.setOnSafeClickListener { dismissAllowingStateLoss() }
            btnOk.setOnSafeClickListener { viewModel.onOkClicked() }

            // Observing with viewLifecycleOwner stops both observers when the dialog's view is
            // destroyed.
            viewModel.periods.observe(viewLifecycleOwner) { doOnSetupPeriods(data = it) }
            viewModel.close.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        }
    }

    private fun DialogFragmentHistoryStorageBinding.doOnSetupPeriods(data: HistoryStorageViewModel.Data) {
        // Without a view there is no inflater to build buttons, so the update is skipped.
        val inflater = view?.layoutInflater ?: return
        // Every new periods value rebuilds the whole group, so the old listener and buttons go
        // first: the listener would report a pre-checked button as the user's choice, and the
        // buttons would pile up.
        radio.setOnCheckedChangeListener(null)
        radio.removeAllViews()
        val selected = data.selected
        val periods = data.periods
        // The first state set is the negated checked attribute, so unchecked buttons get the first
        // colour and checked buttons the second.
        val radioColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.radio_button_unchecked_color),
                ContextCompat.getColor(requireContext(), R.color.radio_button_checked_color)
            )
        )
        // Each period becomes an Int hour count that is used as the plural quantity, the tag and
        // the match against selected. For example, a period of 24 with selected 24 starts checked.
        periods.forEach { period ->
            val hours = period.toInt()
            val radioButton = inflater.inflate(R.layout.layout_radio_button, null) as? AppCompatRadioButton
            radioButton?.apply {
                buttonTintList = radioColorStateList
                // RadioGroup tracks the checked button by id, and the listener finds it again by
                // that id, so each button needs a unique one.
                id = View.generateViewId()
                text = resources.getQuantityString(R.plurals.hours, hours, hours)
                tag = hours
                isChecked = (hours == selected)
            }
            radio.addView(radioButton)
        }
        radio.setOnCheckedChangeListener { _, _ ->
            val checkedRadioButtonId = radio.checkedRadioButtonId
            // -1 means no button is checked, so nothing is reported.
            if (checkedRadioButtonId == -1) return@setOnCheckedChangeListener
            val checkedButton = radio.findViewById<View>(checkedRadioButtonId)
            viewModel.onTimeSelected(checkedButton?.tag as? Int)
        }
    }
}
