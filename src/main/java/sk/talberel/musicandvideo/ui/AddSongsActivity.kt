/*
 * Lists every song in pages and lets the user put each one into, or take it out of, the playlist
 * whose id and name arrive in the intent extras. Each row's icon shows whether the song already
 * has an entry for that playlist. A tap hands the song's entry for this playlist, or a new one, to
 * insertOrDeletePlaylistSong on a background coroutine. The change then comes back through the
 * paged list, whose diff rebinds the row.
 */
package sk.talberel.musicandvideo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.PlaylistSong
import app.media.SongWithPlaylistSongs
import app.ui.binding.ItemAddSongBinding
import app.ui.binding.ItemAddSongBindingImpl
import app.viewmodel.MusicViewModel
import app.viewmodel.PlaylistViewModel
import app.viewmodel.insertOrDeletePlaylistSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.R

/**
 * Lists every song; a tap adds it to the playlist of the extras or removes it from there.
 */
class AddSongsActivity : AppCompatActivity() {

    /**
     * Stays 0 when the intent carries no "playlist_id" extra.
     */
    private var playlistId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards take the chosen
        // colour.
        setTheme(sk.talberel.musicandvideo.AndroidApp.getAppThemeResId())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        playlistId = intent.getLongExtra("playlist_id", 0)
        title = intent.getStringExtra("playlist_name")

        val playlistViewModel = ViewModelProvider(this).get(PlaylistViewModel::class.java)
        // If the song already has a row for this playlist, that row is passed; otherwise a new
        // PlaylistSong with id 0 is passed. Whether the call inserts or deletes is decided inside
        // insertOrDeletePlaylistSong.
        val adapter = SongsAdapter { item ->
            val entry = item.playlistSongs.firstOrNull { it.playlistId == playlistId }
                ?: PlaylistSong(0, playlistId, item.songWithAlbum.song.id)
            // Runs on the IO dispatcher in the view model's scope, keeping database work off the
            // main thread. Leaving the screen cancels it only once the view model is cleared.
            playlistViewModel.viewModelScope.launch(Dispatchers.IO) {
                insertOrDeletePlaylistSong(playlistViewModel, entry)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@AddSongsActivity)
            this.adapter = adapter
        }
        val songDao = ViewModelProvider(this).get(MusicViewModel::class.java).songDao
        // Pages of 15 songs, observed with this activity as lifecycle owner, so lists are
        // delivered only while it is started.
        LivePagedListBuilder(songDao.getSongsByTitlePaged("%%"), 15).build()
            .observe(this) { adapter.submitList(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class SongsAdapter(val onClick: (SongWithPlaylistSongs) -> Unit) :
        PagedListAdapter<SongWithPlaylistSongs, SongsAdapter.Holder>(DIFF) {

        inner class Holder(val binding: ItemAddSongBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemAddSongBindingImpl.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * Rows not loaded yet come back as null and are left unbound.
             */
            val item = getItem(position) ?: return
            holder.binding.setModel(item)
            /**
             * Binds now rather than on the next frame, so a recycled holder shows the new song at
             * once.
             */
            holder.binding.executePendingBindings()
            val inPlaylist = item.playlistSongs.any { it.playlistId == playlistId }
            holder.binding.playlistButton.setImageResource(if (inPlaylist) R.drawable.ic_playlist_check else R.drawable.ic_playlist_add)
            /**
             * The listener is set again on every bind because holders are reused for other songs.
             */
            holder.binding.root.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SongWithPlaylistSongs>() {
            // Rows are the same item when their song ids match.
            override fun areItemsTheSame(old: SongWithPlaylistSongs, new: SongWithPlaylistSongs) =
                old.songWithAlbum.song.id == new.songWithAlbum.song.id

            // Compared with equals; when the whole object differs, the row is rebound and its icon
            // is recomputed.
            override fun areContentsTheSame(old: SongWithPlaylistSongs, new: SongWithPlaylistSongs) = old == new
        }
    }
}
