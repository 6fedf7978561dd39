/*
 * Builds the rows for a config debug screen. Each key in the bundled remote config defaults XML is
 * paired with the value ConfigManager returns for it now, and the list is published once through
 * LiveData.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.config

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.presentation.entity.AppConfigItem
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuViewModel

class ConfigDebugMenuViewModel(
    router: AppRouter,
    private val context: Context,
    private val configManager: ConfigManager,
) : BaseDebugMenuViewModel(router) {

    private val _data = MutableLiveData<List<AppConfigItem>>()

    val data: LiveData<List<AppConfigItem>>
        get() = _data

    /**
     * This block must stay below _data because Kotlin runs initializers in textual order, and
     * init() writes to that field.
     */
    init {
        init()
    }

    override fun init() {
        super.init()

        val remoteConfigDefaults = DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)
        _data.value = remoteConfigDefaults.map {
            // The value shown comes from ConfigManager rather than the XML default, so a row can
            // differ from the bundled default.
            AppConfigItem(
                key = it.key,
                value = configManager.getValue(it.key).toString()
            )
        }
    }
}
