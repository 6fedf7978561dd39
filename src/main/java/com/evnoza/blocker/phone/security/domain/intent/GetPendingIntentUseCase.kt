/*
 * Looks up a cached PendingIntent in the cache repository by the string key it was added under.
 */
package com.evnoza.blocker.phone.security.domain.intent

import android.app.PendingIntent
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class GetPendingIntentUseCase(private val repository: CacheRepository) :
    UseCase<String, PendingIntent?>() {

    /**
     * The result type is nullable, so callers must handle a null from the repository.
     */
    override suspend fun executeOnBackground(params: String): PendingIntent? {
        return repository.getPendingIntent(params)
    }
}
