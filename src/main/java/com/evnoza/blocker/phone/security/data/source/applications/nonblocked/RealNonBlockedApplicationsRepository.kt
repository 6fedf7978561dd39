/*
 * Implements the repository by passing every call straight to one data source, with no caching,
 * mapping or error handling, so results and failures come from that source unchanged.
 */
package com.evnoza.blocker.phone.security.data.source.applications.nonblocked

import kotlinx.coroutines.flow.Flow

class RealNonBlockedApplicationsRepository(
    private val local: NonBlockedApplicationsDataSource,
) : NonBlockedApplicationsRepository {

    override suspend fun add(pkg: String) {
        return local.add(pkg)
    }

    override suspend fun remove(pkg: String) {
        return local.remove(pkg)
    }

    override suspend fun getByPkg(pkg: String): String? {
        return local.getByPkg(pkg)
    }

    override fun getAll(): Flow<List<String>> {
        return local.getAll()
    }
}
