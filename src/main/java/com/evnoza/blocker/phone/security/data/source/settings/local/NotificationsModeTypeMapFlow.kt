/*
 * Maps each string from the source flow to a NotificationModeType by enum constant name.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationsModeTypeMapFlow(private val source: Flow<String>) :
    Flow<NotificationModeType> {
    override suspend fun collect(collector: FlowCollector<NotificationModeType>) {
        // valueOf throws for a string matching no constant, which ends collection with that
        // exception.
        source.collect { value -> collector.emit(NotificationModeType.valueOf(value)) }
    }
}
