/*
 * Room queries over the blocked_applications table: insert rows, look one up by package, stream
 * all rows newest first by created_at, and delete by package.
 */
package com.evnoza.blocker.phone.security.data.source.applications.blocked.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evnoza.blocker.phone.security.data.entity.local.LocalBlockedApplication
import kotlinx.coroutines.flow.Flow

@Dao
interface BlockedApplicationsDao {
    /**
     * The default conflict strategy aborts, so inserting a row that breaks a table constraint
     * throws instead of being skipped.
     */
    @Insert
    suspend fun insert(vararg applications: LocalBlockedApplication)

    @Query("select * from blocked_applications where pkg = :pkg limit 1")
    suspend fun getByPkg(pkg: String): LocalBlockedApplication?

    @Query("select * from blocked_applications order by created_at desc")
    fun getAll(): Flow<List<LocalBlockedApplication>>

    @Query("delete from blocked_applications where pkg = :pkg")
    suspend fun delete(pkg: String)
}
