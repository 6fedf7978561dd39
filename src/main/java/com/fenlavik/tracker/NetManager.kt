/*
 * Declares the tracker backend's four POST endpoints and builds the single Retrofit instance that
 * serves them, with Moshi handling JSON. Retrofit is built once against a placeholder base URL. An
 * OkHttp interceptor rewrites each request URL from baseUrl(), so the backend chosen by sdkConfig
 * applies to every call without rebuilding anything.
 */
package com.fenlavik.tracker

import com.fenlavik.tracker.alive.AliveRequest
import com.fenlavik.tracker.alive.AliveResponse
import com.fenlavik.tracker.install.InstallRequest
import com.fenlavik.tracker.install.InstallResponse
import com.fenlavik.tracker.install.WhoAmIRequest
import com.fenlavik.tracker.install.WhoAmIResponse
import com.fenlavik.tracker.purchase.PurchaseRequest
import com.fenlavik.tracker.purchase.PurchaseResponse
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Every call sends the token and app-guid headers. install and alive identify the caller by
 * device-id, while whoami and purchase use install-guid. As suspend functions, they throw on HTTP
 * errors and network failures, and AliveManager wraps its call in runCatching to absorb this.
 */
internal interface TrackerApi {
    @POST("install")
    suspend fun sendInstall(
        @Header("token") token: String,
        @Header("app-guid") appGuid: String,
        @Header("device-id") deviceId: String,
        @Body request: InstallRequest
    ): InstallResponse

    @POST("whoami")
    suspend fun sendWhoAmI(
        @Header("token") token: String,
        @Header("app-guid") appGuid: String,
        @Header("install-guid") installGuid: String,
        @Body request: WhoAmIRequest
    ): WhoAmIResponse

    @POST("alive")
    suspend fun sendAlive(
        @Header("token") token: String,
        @Header("app-guid") appGuid: String,
        @Header("device-id") deviceId: String,
        @Body request: AliveRequest
    ): AliveResponse

    @POST("purchase")
    suspend fun sendPurchase(
        @Header("token") token: String,
        @Header("app-guid") appGuid: String,
        @Header("install-guid") installGuid: String,
        @Body purchaseRequest: PurchaseRequest
    ): PurchaseResponse
}

/**
 * The backend is picked on every request from sdkConfig.backendType, since that changes after
 * construction: prodDomain, the dev host, or the stub URL.
 */
internal class NetManager(private val sdkConfig: SdkConfig) {

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val path = chain.request().url.encodedPath.removePrefix("/")
            // The path is made relative by dropping its leading slash, so resolve keeps any path
            // already in the base. For example, /alive becomes alive, and with a base whose path
            // is /x/ the result has path /x/alive. A base without the trailing slash would lose
            // its last path segment. toHttpUrl throws on a malformed base, and the !! throws if
            // resolve returns null.
            val url = baseUrl().toHttpUrl().resolve(path)!!
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        .build()

    /**
     * The placeholder only satisfies Retrofit's need for a base URL. The interceptor replaces the
     * URL before the request leaves the client.
     */
    val trackerApi: TrackerApi = Retrofit.Builder()
        .baseUrl(PLACEHOLDER_URL)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(TrackerApi::class.java)

    /**
     * Prod and dev build an https base that ends in a slash. Stub returns stubUrl as it is, so its
     * own form decides how request paths resolve against it.
     */
    private fun baseUrl(): String = when (sdkConfig.backendType) {
        BackendType.MODE_PROD -> "https://${sdkConfig.prodDomain}/"
        BackendType.MODE_DEV -> "https://$DEV_DOMAIN/"
        BackendType.MODE_STUB -> sdkConfig.stubUrl
    }

    companion object {
        private const val DEV_DOMAIN = "dev-tracking.example"
        /**
         * Requests do not reach this host, because the client's interceptor rewrites the URL of
         * each one first.
         */
        private const val PLACEHOLDER_URL = "http://localhost/"
    }
}
