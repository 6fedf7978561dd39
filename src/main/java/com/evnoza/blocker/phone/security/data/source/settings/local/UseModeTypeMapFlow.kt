/*
 * Maps each string from the source flow to a UseModeType by enum constant name.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import com.evnoza.blocker.phone.security.data.entity.UseModeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseModeTypeMapFlow(private val source: Flow<String>) : Flow<UseModeType> {
    override suspend fun collect(collector: FlowCollector<UseModeType>) {
        // valueOf throws for a string matching no constant, ending collection.
        source.collect { value -> collector.emit(UseModeType.valueOf(value)) }
    }
}
