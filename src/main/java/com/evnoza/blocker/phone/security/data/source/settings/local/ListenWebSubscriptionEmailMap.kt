/*
 * Wraps a String flow and re-emits each upstream value unchanged, except that an empty string
 * becomes null; every collect starts a fresh upstream collection.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenWebSubscriptionEmailMap(
    private val upstream: Flow<String>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { value ->
            // An empty e-mail is emitted as null
            collector.emit(value.ifEmpty { null })
        }
    }
}
