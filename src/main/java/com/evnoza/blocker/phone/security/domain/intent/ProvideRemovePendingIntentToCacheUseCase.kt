/*
 * Removes the PendingIntent cached under the given key, undoing AddPendingIntentToCacheUseCase.
 */
package com.evnoza.blocker.phone.security.domain.intent

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideRemovePendingIntentToCacheUseCase(private val repository: CacheRepository) :
    UseCase<String, Unit>() {

    override suspend fun executeOnBackground(params: String) {
        // The key must match the one used when the intent was added.
        repository.removePendingIntent(params)
    }

}
