/*
 * Runs the subscription purchase screen: it forwards taps on the month and year options, the start
 * button, the close button and the subscription link to PurchaseViewModel. It then observes the
 * view model's LiveData to redraw the screen. The sub-mode decides which controls are visible. The
 * selected type checks one option, and the products fill in prices and free-trial text. Other
 * observers show or hide the close button, set the subtitle and set the yearly discount label.
 */
package com.evnoza.blocker.phone.security.presentation.screen.purchase

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.getFreeTrialDays
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.data.entity.SubscriptionType
import com.evnoza.blocker.phone.security.databinding.FragmentPurchaseBinding
import com.evnoza.blocker.phone.security.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseFragment :
    BaseFragment<FragmentPurchaseBinding, PurchaseViewModel>(R.layout.fragment_purchase) {
    override val viewModel: PurchaseViewModel by viewModel()
    override val binding by viewBinding(FragmentPurchaseBinding::bind)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The base fragment's setup runs before any listener or observer is attached.
            super.onViewCreated(view, savedInstanceState)
            monthSubscription.setOnSafeClickListener {
                viewModel.onMonthSubscriptionClicked()
            }
            yearSubscription.setOnSafeClickListener {
                viewModel.onYearSubscriptionClicked()
            }
            btnSubMultiStart.setOnSafeClickListener {
                viewModel.onPurchaseClicked(requireActivity())
            }

            btnClose.setOnSafeClickListener {
                viewModel.onCloseClicked()
            }


            tvSubscription.setOnSafeClickListener {
                viewModel.onHaveSubscriptionClicked()
            }
            // Makes links inside the tvInfo text respond to taps.
            tvInfo.movementMethod = LinkMovementMethod.getInstance()
        }
        with(viewModel) {
            showSubMode.observe(viewLifecycleOwner) { mode ->
                with(binding) {
                    // Every control starts hidden, so each mode only turns on what it needs.
                    btnSubMultiStart.isVisible = false
                    monthSubscription.isVisible = false
                    yearSubscription.isVisible = false
                    // Keep the discount label so it can be restored when both options are shown
                    val discountText = yearSubscription.discountText
                    // Clearing the label hides the discount in every mode except Multi, which puts
                    // the saved text back.
                    yearSubscription.discountText = null
                    btnSubMultiStart.isVisible = false
                    // Multi shows both options and the button, and None shows only the button. Any
                    // other mode leaves everything hidden.
                    when (mode) {
                        PurchaseViewModel.SubModeType.Multi -> {
                            monthSubscription.isVisible = true
                            yearSubscription.isVisible = true
                            yearSubscription.discountText = discountText
                            btnSubMultiStart.isVisible = true
                        }

                        PurchaseViewModel.SubModeType.None -> {
                            btnSubMultiStart.isVisible = true
                        }

                        else -> {}
                    }
                }
            }
            type.observe(viewLifecycleOwner) {
                // Both flags come from the same value, so at most one option is checked, and any
                // other type unchecks both.
                binding.monthSubscription.setChecked(it == SubscriptionType.Month)
                binding.yearSubscription.setChecked(it == SubscriptionType.Year)
            }
            product.observe(viewLifecycleOwner) {
                val freeTrialDays = it!!.getFreeTrialDays()
                // The trial day count from the product fills the start_free_trial format string.
                binding.btnSubMultiStart.text = getString(R.string.start_free_trial, freeTrialDays)
            }
            close.observe(viewLifecycleOwner) {
                // INVISIBLE hides the button but keeps its layout space, so nearby views do not
                // shift.
                binding.btnClose.visibility =
                    if (it) View.VISIBLE else View.INVISIBLE
            }
            subtitle.observe(viewLifecycleOwner) {
                binding.subtitle.text = it
            }
            // For example, a sale of 30 gives "-30%". Because showSubMode restores only the label
            // it saved, this text survives later mode changes only in Multi.
            yearSale.observe(viewLifecycleOwner) {
                binding.yearSubscription.discountText = "-${it}%"
            }
            month.observe(viewLifecycleOwner) {
                // Each option gets its product together with its own subscription type.
                binding.monthSubscription.setProduct(it!!, SubscriptionType.Month)

            }
            year.observe(viewLifecycleOwner) {
                binding.yearSubscription.setProduct(it!!, SubscriptionType.Year)
            }

        }
    }


}
