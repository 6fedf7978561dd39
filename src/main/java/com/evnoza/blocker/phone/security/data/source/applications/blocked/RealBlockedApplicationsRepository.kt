/*
 * Blocked-apps repository that forwards every call unchanged to a single local data source, so
 * results, ordering and errors come straight from that source.
 */
package com.evnoza.blocker.phone.security.data.source.applications.blocked

class RealBlockedApplicationsRepository(private val local: BlockedApplicationsDataSource) :
    BlockedApplicationsRepository {

    override suspend fun add(pkg: String) {
        local.add(pkg)
    }

    override suspend fun remove(pkg: String) {
        local.remove(pkg)
    }

    override suspend fun getByPkg(pkg: String) = local.getByPkg(pkg)

    override fun getAll() = local.getAll()

}
