package com.evnoza.blocker.phone.security.presentation.screen.debug.environment

import android.app.Application
import android.os.Looper
import com.evnoza.blocker.phone.security.common.AudienceTracker
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.di.environmentDebugMenuViewModelDefinition
import com.evnoza.blocker.phone.security.di.get_environment_useCase
import com.evnoza.blocker.phone.security.di.provide_environment_useCase
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.startDataLayer
import com.github.terrakok.cicerone.Cicerone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentDebugMenuViewModelTest {

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun savingAnotherEnvironmentStoresItAndAsksForARestart() {
        startDataLayer()
        loadKoinModules(module {
            single { AppRouter(Cicerone.create()) }
            single<Tracker> { AudienceTracker() }
            single { get_environment_useCase() }
            single { provide_environment_useCase() }
            viewModel(definition = environmentDebugMenuViewModelDefinition)
        })
        val viewModel = koinGet<EnvironmentDebugMenuViewModel>()
        until { viewModel.environment.value != null }
        assertEquals(Environment.Production, viewModel.environment.value)
        var restarts = 0
        viewModel.restartApp.observeForever { restarts++ }

        viewModel.onSaveClicked(Environment.values().indexOf(Environment.Development))

        until { restarts == 1 }
        assertEquals(Environment.Development, koinGet<SettingsRepository>().getEnvironment())
    }
}
