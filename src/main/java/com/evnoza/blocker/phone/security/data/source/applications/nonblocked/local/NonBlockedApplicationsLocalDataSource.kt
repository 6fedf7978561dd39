/*
 * Backs the data source with the DAO, converting between bare package names and stored entities.
 * Adding builds an entity stamped with the current time, and reads hand back only the pkg field.
 */
package com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local

import com.evnoza.blocker.phone.security.data.entity.local.LocalNonBlockedApplication
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import java.util.Date

class NonBlockedApplicationsLocalDataSource(
    private val dao: NonBlockedApplicationsDao,
) : NonBlockedApplicationsDataSource {

    override suspend fun add(pkg: String) {
        // createdAt takes the moment add runs and is not returned by any read here.
        val local = LocalNonBlockedApplication(
            pkg = pkg,
            createdAt = Date()
        )
        dao.insert(arrayOf(local))
    }

    override suspend fun remove(pkg: String) {
        return dao.delete(pkg)
    }

    override suspend fun getByPkg(pkg: String): String? {
        val local = dao.getByPkg(pkg)
        return local?.pkg
    }

    override fun getAll(): Flow<List<String>> {
        // mapLatest reduces each emitted list to package names and cancels a transform still
        // running when a newer list arrives.
        return dao.getAll()
            .mapLatest { list ->
                list.map { it.pkg }
            }
    }
}
