/*
 * Repository contract for disabled package names, matching the data source's batch operations one
 * for one.
 */
package com.evnoza.blocker.phone.security.data.source.applications.disabled

import kotlinx.coroutines.flow.Flow

interface DisabledApplicationsRepository {
    suspend fun add(applications: List<String>)
    suspend fun remove(applications: List<String>)
    fun getAll(): Flow<List<String>>
}
