package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import org.koin.dsl.module

/**
 * One Cicerone for the app: MainActivity attaches its navigator to this holder, and AppRouter
 * sends commands through the same instance.
 */
val navigationModule = module {

    single<Cicerone<Router>> { Cicerone.create() }

    // Taken from the single Cicerone so that this holder and AppRouter's router stay connected; a
    // second Cicerone.create() would split them.
    single<NavigatorHolder> { get<Cicerone<Router>>().getNavigatorHolder() }

    single { AppRouter(get()) }
}
