/*
 * Disabled-apps repository that passes each batch and the observed list straight to one local data
 * source, adding no caching or checks of its own.
 */
package com.evnoza.blocker.phone.security.data.source.applications.disabled

class RealDisabledApplicationsRepository(private val local: DisabledApplicationsDataSource) :
    DisabledApplicationsRepository {

    override suspend fun add(applications: List<String>) {
        local.add(applications)
    }

    override suspend fun remove(applications: List<String>) {
        local.remove(applications)
    }

    override fun getAll() = local.getAll()

}
