/*
 * Adapts the blocked-apps DAO to the string-based data source, wrapping package names into rows
 * with a creation time and unwrapping rows back to plain names.
 */
package com.evnoza.blocker.phone.security.data.source.applications.blocked.local

import com.evnoza.blocker.phone.security.data.entity.local.LocalBlockedApplication
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsDataSource
import java.util.Date
import kotlinx.coroutines.flow.mapLatest

class BlockedApplicationsLocalDataSource(private val dao: BlockedApplicationsDao) :
    BlockedApplicationsDataSource {
    override suspend fun add(pkg: String) {
        // Date() stamps the current time, and that timestamp drives the newest-first order that
        // getAll emits.
        dao.insert(LocalBlockedApplication(pkg, Date()))
    }

    override suspend fun remove(pkg: String) {
        dao.delete(pkg)
    }

    override suspend fun getByPkg(pkg: String): String? {
        return dao.getByPkg(pkg)?.pkg
    }

    override fun getAll() = dao.getAll().mapLatest { list -> list.map { it.pkg } }
}
