/*
 * Room DAO over the non-blocked applications table that inserts entities, deletes and finds rows
 * by the package column, and exposes the whole table as a Flow that Room re-emits after table
 * changes.
 */
package com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evnoza.blocker.phone.security.data.entity.local.LocalNonBlockedApplication
import kotlinx.coroutines.flow.Flow

@Dao
interface NonBlockedApplicationsDao {

    /**
     * Room's default abort strategy applies, so a row clashing with an existing key makes this
     * insert throw.
     */
    @Insert
    suspend fun insert(applications: Array<LocalNonBlockedApplication>)

    @Query("DELETE FROM ${LocalNonBlockedApplication.TABLE_NAME} WHERE ${LocalNonBlockedApplication.COLUMN_NAME_PKG} = :pkg")
    suspend fun delete(pkg: String)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM ${LocalNonBlockedApplication.TABLE_NAME} WHERE ${LocalNonBlockedApplication.COLUMN_NAME_PKG} = :pkg")
    suspend fun getByPkg(pkg: String): LocalNonBlockedApplication?

    @Query("SELECT * FROM ${LocalNonBlockedApplication.TABLE_NAME}")
    fun getAll(): Flow<List<LocalNonBlockedApplication>>
}
