/*
 * Keeps one chosen locale for the whole process and applies it to a Context's resources.
 * setLanguage stores the locale, then calls wrap and does not use the context it returns. Until a
 * locale is set, wrap returns the context it was given.
 */
package com.evnoza.blocker.phone.security.presentation.helper.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleHelper {
    /**
     * Starts as null, so wrap changes nothing before setLanguage has run.
     */
    private var locale: Locale? = null

    fun setLanguage(context: Context, newLocale: Locale) {
        locale = newLocale
        wrap(context)
    }

    fun wrap(context: Context): Context {
        locale?.let {
            val res: Resources = context.resources
            val configuration: Configuration = res.configuration
            // On API 24 and up, the locale is set as a LocaleList, also made the process default,
            // and returned through a new configuration context. On older versions the resources
            // are updated in place and the same context is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(it)

                val localeList = LocaleList(it)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)

                return context.createConfigurationContext(configuration)
            } else {
                configuration.locale = it
                res.updateConfiguration(configuration, res.displayMetrics)

                return context
            }
        } ?: return context
    }
}
