/*
 * Caches a PendingIntent under a caller-chosen string key, so GetPendingIntentUseCase can later
 * fetch it and ProvideRemovePendingIntentToCacheUseCase can drop it.
 */
package com.evnoza.blocker.phone.security.domain.intent

import android.app.PendingIntent
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class AddPendingIntentToCacheUseCase(private val repository: CacheRepository) :
    UseCase<AddPendingIntentToCacheUseCase.Params, Unit>() {

    /**
     * Key and intent are bundled because the base UseCase takes a single params value.
     */
    data class Params(val key: String, val intent: PendingIntent)

    override suspend fun executeOnBackground(params: Params) {
        repository.addPendingIntent(params.key, params.intent)
    }

}
