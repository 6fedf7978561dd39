/*
 * Turns batches of package names into LocalDisabledApplication rows for the DAO and maps observed
 * rows back to names, keeping the DAO's pkg order.
 */
package com.evnoza.blocker.phone.security.data.source.applications.disabled.local

import com.evnoza.blocker.phone.security.data.entity.local.LocalDisabledApplication
import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsDataSource
import java.util.Date
import kotlinx.coroutines.flow.mapLatest

class DisabledApplicationsLocalDataSource(private val dao: DisabledApplicationsDao) :
    DisabledApplicationsDataSource {

    override suspend fun add(applications: List<String>) {
        dao.insert(applications.map { LocalDisabledApplication(it, Date()) })
    }

    override suspend fun remove(applications: List<String>) {
        // Room's @Delete locates rows by primary key, so these rows carry only the package name
        // and leave every other field to the constructor.
        dao.delete(applications.map { LocalDisabledApplication(it) })
    }

    override fun getAll() = dao.getAll().mapLatest { list -> list.map { it.pkg } }
}
