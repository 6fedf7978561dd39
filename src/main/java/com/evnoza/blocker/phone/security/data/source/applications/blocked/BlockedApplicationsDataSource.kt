/*
 * Contract for storing blocked package names, with one-shot suspend changes and lookups plus an
 * observable list of all names.
 */
package com.evnoza.blocker.phone.security.data.source.applications.blocked

import kotlinx.coroutines.flow.Flow

interface BlockedApplicationsDataSource {
    suspend fun add(pkg: String)
    suspend fun remove(pkg: String)
    suspend fun getByPkg(pkg: String): String?
    fun getAll(): Flow<List<String>>
}
