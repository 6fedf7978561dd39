/*
 * Shows a debug list of supported languages and applies the one the user taps. The view model's
 * data feeds the adapter. A tap goes back to the view model, and its changeAppLanguage event comes
 * back here to be turned into a Locale and passed to LocaleHelper.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.locale

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.FragmentLocaleDebugMenuBinding
import com.evnoza.blocker.phone.security.presentation.helper.language.LocaleHelper
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.debug.locale.adapter.LocalDebugMenuAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LocaleDebugMenuFragment :
    BaseDebugMenuFragment<FragmentLocaleDebugMenuBinding, LocaleDebugMenuViewModel>(
        R.layout.fragment_locale_debug_menu
    ) {

    override val viewModel: LocaleDebugMenuViewModel by viewModel()
    override val binding: FragmentLocaleDebugMenuBinding by viewBinding(
        FragmentLocaleDebugMenuBinding::bind
    )

    private lateinit var adapter: LocalDebugMenuAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            btnBack.setOnSafeClickListener {
                viewModel.onBackPressed()
            }

            // The adapter only forwards taps; the view model decides what to do with the chosen
            // language and whether to restart.
            adapter = LocalDebugMenuAdapter(listener = { viewModel.onLanguageClicked(it) })
            rvList.addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                )
            )
            rvList.adapter = adapter

            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // rather than when the fragment is.
            viewModel.data.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }

            viewModel.changeAppLanguage.observe(viewLifecycleOwner) {
                LocaleHelper.setLanguage(
                    requireContext(),
                    if (it.country == null) {
                        Locale(it.language)
                    } else {
                        Locale(it.language, it.country)
                    }
                )
            }
        }
    }

}
