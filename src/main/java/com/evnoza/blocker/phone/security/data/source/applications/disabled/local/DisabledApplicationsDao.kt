/*
 * Room access to the disabled_applications table, with list-based insert, update and delete plus a
 * flow of all rows sorted by pkg.
 */
package com.evnoza.blocker.phone.security.data.source.applications.disabled.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evnoza.blocker.phone.security.data.entity.local.LocalDisabledApplication
import kotlinx.coroutines.flow.Flow

@Dao
interface DisabledApplicationsDao {
    /**
     * IGNORE skips rows that conflict with existing ones, so re-adding a package that is already
     * stored is not an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(applications: List<LocalDisabledApplication>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(applications: List<LocalDisabledApplication>)

    @Query("select * from disabled_applications order by pkg asc")
    fun getAll(): Flow<List<LocalDisabledApplication>>

    @Delete
    suspend fun delete(applications: List<LocalDisabledApplication>)
}
