/*
 * Repository contract offering the same four operations on package-name strings as the data
 * source.
 */
package com.evnoza.blocker.phone.security.data.source.applications.nonblocked

import kotlinx.coroutines.flow.Flow

interface NonBlockedApplicationsRepository {

    suspend fun add(pkg: String)

    suspend fun remove(pkg: String)

    suspend fun getByPkg(pkg: String): String?

    fun getAll(): Flow<List<String>>

}
