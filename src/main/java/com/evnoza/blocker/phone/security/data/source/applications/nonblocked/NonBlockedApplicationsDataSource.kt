/*
 * Contract for a store of package-name strings that can be added, removed, looked up and observed.
 */
package com.evnoza.blocker.phone.security.data.source.applications.nonblocked

import kotlinx.coroutines.flow.Flow

interface NonBlockedApplicationsDataSource {

    suspend fun add(pkg: String)

    suspend fun remove(pkg: String)

    suspend fun getByPkg(pkg: String): String?

    fun getAll(): Flow<List<String>>

}
