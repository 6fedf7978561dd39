/*
 * Hosts a navigation graph. onCreate sets the bound layout as content, then links bnvNavigation
 * and the action bar to the NavController of nav_host_fragment.
 */
package com.fenlavik.tracker.debugger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.fenlavik.tracker.R
import com.fenlavik.tracker.databinding.TrActivityDebuggerBinding

class TrDebuggerActivity : AppCompatActivity() {

    private lateinit var binding: TrActivityDebuggerBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TrActivityDebuggerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because findNavController looks up nav_host_fragment in the
        // layout that was set.
        configNavController()
    }

    private fun configNavController() {
        navController = findNavController(R.id.nav_host_fragment)
        val bnvNavigation = binding.bnvNavigation
        NavigationUI.setupWithNavController(bnvNavigation, navController)
        NavigationUI.setupActionBarWithNavController(this, navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when navigateUp returns false.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
