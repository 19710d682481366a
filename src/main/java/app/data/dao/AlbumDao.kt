/*
 * Room data access for albums: reads every row sorted by name, as a suspend list or a paged
 * source, and swaps one set of rows for another.
 */
package app.data.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.data.model.Album

@Dao
interface AlbumDao : BaseDao<Album> {
    @Query("SELECT * FROM album ORDER BY name")
    suspend fun getAll(): List<Album>

    @Query("SELECT * FROM album ORDER BY name")
    fun getAllPaged(): DataSource.Factory<Int, Album>

    @Delete
    suspend fun deleteAll(entity: Array<Album>)

    @Transaction
    suspend fun replaceAllItems(oldItems: List<Album>, newItems: List<Album>): List<Long> {
        // Delete runs before insert inside one transaction, so a failure rolls back both.
        deleteAll(oldItems.toTypedArray())
        return insertAll(newItems.toTypedArray())
    }
}
