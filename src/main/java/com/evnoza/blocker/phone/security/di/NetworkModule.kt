package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.BuildConfig
import com.evnoza.blocker.phone.security.common.interceptor.HostInterceptor
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.remote.WebSubscriptionService
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * HTTP stack of the backend calls. Endpoints are absolute @Url values from remote config, so the
 * base URL is only the one Retrofit requires.
 */
val networkModule = module {
    single {
        OkHttpClient.Builder()
            .addInterceptor(HostInterceptor(get<SettingsRepository>()))
            .build()
    }

    single {
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL_STUB)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }

    // Built from the shared Retrofit, so it uses the same client and converter.
    single<WebSubscriptionService> { get<Retrofit>().create(WebSubscriptionService::class.java) }
}
