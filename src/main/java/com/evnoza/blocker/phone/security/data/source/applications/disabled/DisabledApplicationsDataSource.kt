/*
 * Contract for the disabled-application store, working on batches of package names and exposing
 * the whole set as a flow.
 */
package com.evnoza.blocker.phone.security.data.source.applications.disabled

import kotlinx.coroutines.flow.Flow

interface DisabledApplicationsDataSource {
    suspend fun add(applications: List<String>)
    suspend fun remove(applications: List<String>)
    fun getAll(): Flow<List<String>>
}
