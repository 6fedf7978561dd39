/*
 * Checks that the config debug view model lists all twelve default config keys with their current
 * values, in a fixed order: month_id fifth and websub_checking_interval last.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.config

import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.entity.AppConfigItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigDebugMenuViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsEveryDefaultKeyWithItsCurrentValue() {
        // data is read right after the view model is created and already holds a value, with no
        // waiting.
        val data = koinGet<ConfigDebugMenuViewModel>().data.value!!
        assertEquals(12, data.size)
        assertEquals(AppConfigItem("month_id", "premium_month"), data[4])
        // Values are held as strings, so the interval appears as its digits.
        assertEquals(AppConfigItem("websub_checking_interval", "3600000"), data.last())
    }
}
