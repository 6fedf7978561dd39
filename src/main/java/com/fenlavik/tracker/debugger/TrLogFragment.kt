/*
 * Shows the app's log lines in a text view and offers a menu action that logs an empty line. On
 * view creation it inflates the binding and subscribes to two flows from the view model. The full
 * list replaces the text, and each new line is put in front of it. Both collectors run in the view
 * lifecycle scope.
 */
package com.fenlavik.tracker.debugger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenlavik.tracker.R
import com.fenlavik.tracker.analytic.MyLog
import com.fenlavik.tracker.databinding.TrFragmentLogBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TrLogFragment : Fragment() {
    private lateinit var binding: TrFragmentLogBinding
    private val viewModel: TrLogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the observers are attached, because both collectors write to it.
        binding = TrFragmentLogBinding.inflate(layoutInflater)
        setViewModelObservers()
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_tr_log, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_addEmpytLine) {
            MyLog.i("")
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setViewModelObservers() {
        // Newest line goes on top of the existing text
        viewModel.lastLine.onEach {
            binding.tvLog.text = "${it}\n${binding.tvLog.text}"
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.allLines.onEach { allLineList ->
            var allLines = ""
            // Each entry ends with a newline, so ["b", "a"] becomes "b\na\n", in list order.
            allLineList.forEach {
                allLines += "$it\n"
            }
            binding.tvLog.text = allLines
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }


}
