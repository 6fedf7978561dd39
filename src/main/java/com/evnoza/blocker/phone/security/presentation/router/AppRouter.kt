/*
 * Routes navigation commands to Cicerone routers picked by a flow key. Routers live in a companion
 * map shared by all instances. The constructor registers its Cicerone under AppFlow, so one
 * AppRouter must exist before any lookup; otherwise the !! calls throw. Each method resolves its
 * key through getCicerone and forwards one router command.
 */
package com.evnoza.blocker.phone.security.presentation.router

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AppRouter(cicerone: Cicerone<Router>) {

    init {
        // Every new instance replaces the app-level cicerone held by the shared map.
        ciceroneMap[AppFlow] = cicerone
    }

    fun newRootScreen(screen: FragmentScreen, key: FlowTag? = AppFlow) {
        val cicerone = getCicerone(key)
        cicerone.router.newRootScreen(screen)
    }

    /**
     * Because key comes before the vararg, using the default key means passing screens as a named
     * argument.
     */
    fun newRootChain(key: FlowTag = AppFlow, vararg screens: FragmentScreen) {
        val cicerone = getCicerone(key)
        cicerone.router.newRootChain(*screens)
    }

    fun back(key: FlowTag? = AppFlow) {
        val cicerone = getCicerone(key)
        cicerone.router.exit()
    }

    fun backTo(key: FlowTag? = AppFlow) {
        val cicerone = getCicerone(key)
        // In Cicerone, passing null to backTo returns to the root screen of the chain.
        cicerone.router.backTo(null)
    }

    fun navigateTo(nextScreen: FragmentScreen, key: FlowTag = AppFlow) {
        val cicerone = getCicerone(key)
        cicerone.router.navigateTo(nextScreen)
    }

    /**
     * Activity screens always go through the app-level router.
     */
    fun navigateTo(nextScreen: ActivityScreen) {
        val cicerone = getCicerone(AppFlow)
        cicerone.router.navigateTo(nextScreen)
    }

    fun replaceScreen(screen: FragmentScreen, key: FlowTag? = AppFlow) {
        val cicerone = getCicerone(key)
        cicerone.router.replaceScreen(screen)
    }

    fun getAppRouter(): Cicerone<Router> {
        return ciceroneMap[AppFlow]!!
    }

    // Unknown flows fall back to the app-level cicerone
    private fun getCicerone(key: FlowTag?): Cicerone<Router> {
        // A null key finds no entry either, so it also resolves to AppFlow.
        return ciceroneMap[key] ?: ciceroneMap[AppFlow]!!
    }

    companion object {
        private const val APP_KEY = "app"

        val AppFlow = FlowTag(APP_KEY)

        /**
         * Private, and filled only by init under AppFlow, so every other key falls back to the
         * app-level router.
         */
        private val ciceroneMap = mutableMapOf<FlowTag, Cicerone<Router>>()
    }
}
