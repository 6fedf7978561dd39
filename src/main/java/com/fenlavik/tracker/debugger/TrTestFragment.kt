/*
 * Debug screen that lets a tester fire tracker requests by hand and watch the results.
 * onCreateView inflates the binding, starts collecting three view model flows and attaches click
 * listeners, so views update only through those flows. The flows are collected in the view
 * lifecycle scope, so collection stops when the view is destroyed. Radio button clicks send a
 * backend type to the view model, and the config flow then checks the matching button.
 */
package com.fenlavik.tracker.debugger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenlavik.tracker.BackendType
import com.fenlavik.tracker.databinding.TrFragmentTestBinding
import com.fenlavik.tracker.lib.toastLong
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TrTestFragment : Fragment() {

  private lateinit var binding: TrFragmentTestBinding
  private val viewModel: TrTestViewModel by viewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Assigned before the observer and listener setup, because both read binding.
    binding = TrFragmentTestBinding.inflate(layoutInflater)
    setViewModelObservers()
    setListeners()
    binding.etReferrer.setText("utm_source=google-play&utm_medium=organic")
    return binding.root
  }

  private fun setViewModelObservers() {
    // Exactly one radio button is checked per emitted config, so the group mirrors the view model
    // rather than the last click.
    viewModel.trackerConfigFlow
        .onEach {
          when (it?.backendType) {
            BackendType.MODE_PROD -> binding.rbProd.isChecked = true
            BackendType.MODE_DEV -> binding.rbDev.isChecked = true
            // No config yet is shown as the stub backend
            BackendType.MODE_STUB, null -> binding.rbStub.isChecked = true
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.purchaseFlow
        .onEach { binding.tvPurchaseInfo.text = it.toString() }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    // Each emitted message becomes its own long toast.
    viewModel.msgFlow
        .onEach { toastLong(it) }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun setListeners() {
    binding.btnSendInstall.setOnClickListener { viewModel.sendInstallForTest() }

    binding.btnSendInstallWithRetry.setOnClickListener {
      viewModel.sendInstallWithRetryForTest()
    }

    binding.btnSendWhoAmI.setOnClickListener { viewModel.sendWhoAmIForTest() }

    binding.btnSendWhoAmIWithRetry.setOnClickListener {
      viewModel.sendWhoAmIWithRetryForTest()
    }

    binding.btnSendAlive.setOnClickListener { viewModel.sendAliveForTest() }

    binding.btnSendAliveWithRetry.setOnClickListener {
      viewModel.sendAliveWithRetryForTest()
    }

    binding.btnSendPurchase.setOnClickListener { viewModel.sendPurchaseForTest() }

    binding.btnRegisterPurchase.setOnClickListener {
      viewModel.registerPurchaseForTest()
    }

    // Clicking only informs the view model; the checked state is set again when trackerConfigFlow
    // emits.
    binding.rbProd.setOnClickListener {
      viewModel.setBackendType(BackendType.MODE_PROD)
    }
    binding.rbDev.setOnClickListener { viewModel.setBackendType(BackendType.MODE_DEV) }
    binding.rbStub.setOnClickListener { viewModel.setBackendType(BackendType.MODE_STUB) }

    // Reads the field's text at click time, so edits to the prefilled referrer are used.
    binding.btnCheckIfOrganic.setOnClickListener {
      viewModel.checkIfOrganic(binding.etReferrer.text.toString())
    }
  }
}
