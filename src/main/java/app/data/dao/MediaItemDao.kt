package app.data.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.data.model.Album

@Dao
interface MediaItemDao : BaseDao<Album> {
    @Query("SELECT * FROM media_item")
    suspend fun getAllItems(): List<Album>

    @Query("SELECT * FROM media_item")
    fun getPagingFactory(): DataSource.Factory<Int, Album>

    @Transaction
    suspend fun upsertItems(newItems: List<Album>, oldItems: List<Album>): List<Long> {
        (this as AlbumDaoImpl).insertAlbumsInTransaction(*newItems.toTypedArray())
        return insertItems(*oldItems.toTypedArray())
    }

    @Insert
    suspend fun insertItems(vararg items: Album): List<Long>
}
