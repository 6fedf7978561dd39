/*
 * Repository contract for blocked package names; its methods match the data source contract one
 * for one.
 */
package com.evnoza.blocker.phone.security.data.source.applications.blocked

import kotlinx.coroutines.flow.Flow

interface BlockedApplicationsRepository {
    suspend fun add(pkg: String)
    suspend fun remove(pkg: String)
    suspend fun getByPkg(pkg: String): String?
    fun getAll(): Flow<List<String>>
}
