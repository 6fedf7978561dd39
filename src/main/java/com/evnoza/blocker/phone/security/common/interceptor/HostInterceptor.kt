/*
 * OkHttp interceptor that points requests at the environment chosen in settings. It uses
 * Environment.get to find the environment that owns the request's host. Hosts with no match, and
 * hosts already on the app's environment, pass through unchanged. Otherwise the matching host text
 * is swapped for the app environment's host.
 */
package com.evnoza.blocker.phone.security.common.interceptor

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.entity.Environment
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor(private val settingsRepository: SettingsRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val appEnvironment = settingsRepository.getEnvironment()

        val request = chain.request()
        val originalRequestUrl = request.url
        val host = originalRequestUrl.host

        val requestEnvironment = Environment.get(host) ?: return chain.proceed(request)
        if (requestEnvironment == appEnvironment) {
            return chain.proceed(request)
        }

        // String.replace swaps every occurrence of the request environment's host text inside the
        // full host, so any surrounding host parts are kept.
        val url = originalRequestUrl.newBuilder().host(
                host.replace(
                    requestEnvironment.host,
                    appEnvironment.host
                )
            ).build()

        val newRequest = request.newBuilder().url(url).build()

        return chain.proceed(newRequest)
    }
}
