// Stand-in for the MapMemory library (com.redmadrobot.mapmemory), which no registry here serves:
// an in-memory store of values keyed by the name of the property that delegates to it, with only
// the members this app calls.
package com.redmadrobot.mapmemory

import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.MutableStateFlow

class MapMemory {
    internal val values = ConcurrentHashMap<String, Any>()
}

@Suppress("UNCHECKED_CAST")
fun <V> MapMemory.mutableMap(): ReadOnlyProperty<Any?, MutableMap<String, V>> =
    ReadOnlyProperty { _, property ->
        values.getOrPut(property.name) { ConcurrentHashMap<String, V>() } as MutableMap<String, V>
    }

@Suppress("UNCHECKED_CAST")
fun <T> MapMemory.stateFlow(default: T): ReadOnlyProperty<Any?, MutableStateFlow<T>> =
    ReadOnlyProperty { _, property ->
        values.getOrPut(property.name) { MutableStateFlow(default) } as MutableStateFlow<T>
    }
