package com.evnoza.blocker.phone.security.presentation.screen.debug.config

import android.app.Application
import com.evnoza.blocker.phone.security.common.configManager
import com.evnoza.blocker.phone.security.presentation.entity.AppConfigItem
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.github.terrakok.cicerone.Cicerone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigDebugMenuViewModelTest {

    @Test
    fun listsEveryDefaultKeyWithItsCurrentValue() {
        val data = ConfigDebugMenuViewModel(
            AppRouter(Cicerone.create()), RuntimeEnvironment.getApplication(), configManager()
        ).data.value!!
        assertEquals(12, data.size)
        assertEquals(AppConfigItem("month_id", "premium_month"), data[4])
        assertEquals(AppConfigItem("websub_checking_interval", "3600000"), data.last())
    }
}
