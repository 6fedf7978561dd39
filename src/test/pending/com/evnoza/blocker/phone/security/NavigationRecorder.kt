package com.evnoza.blocker.phone.security

import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator

/**
 * Commands that the screens' router sends, as the activity's navigator would receive them.
 */
fun recordNavigation(): List<Command> {
    val recorded = mutableListOf<Command>()
    koinGet<AppRouter>().getAppRouter().getNavigatorHolder().setNavigator(object : Navigator {
        override fun applyCommands(commands: Array<out Command>) {
            recorded += commands
        }
    })
    return recorded
}
