/*
 * Retrofit interface for the subscription check. It has one GET whose URL is supplied on each
 * call, and the lookup and debug fields are sent as query parameters.
 */
package com.evnoza.blocker.phone.security.data.source.websubscription.remote

import com.evnoza.blocker.phone.security.data.entity.remote.RemoteWebSubscription

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface WebSubscriptionService {
    @GET
    suspend fun getWebSubscription(
        @Url endpoint: String,
        @Query("email") email: String?,
        @Query("install_guid") installGuid: String?,
        @Query("app_guid") appGuid: String?,
        @Query("ver_name") versionName: String? = null,
        @Query("sdk_first_init_time") sdkFirstInitTime: Long? = null,
        @Query("install_sent_time") installSentTime: Long? = null,
        @Query("install_begin_time") installBeginTime: Long? = null,
    ): RemoteWebSubscription
}
