/*
 * Lists the saved playlists followed by one blank row for creating a new playlist, and passes each
 * row action to the PlaylistViewModel. Action 0 saves the row, whether it is new or existing. Any
 * other action deletes it, but only for a playlist that already has an id. Each new list from the
 * view model is resubmitted with a fresh blank row appended.
 */
package sk.talberel.musicandvideo.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Playlist
import app.playlist.adapter.PlaylistEditAdapter
import app.prefs.ItemClickListener
import app.viewmodel.PlaylistViewModel
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.R

/**
 * Edits the playlists: each one can be renamed or deleted, and the empty last row creates a new one.
 */
class EditPlaylistsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the inflated views take the chosen theme colour.
        setTheme(AndroidApp.getAppThemeResId())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.edit_playlists)

        val viewModel = ViewModelProvider(this).get(PlaylistViewModel::class.java)
        val adapter = PlaylistEditAdapter(object : ItemClickListener {
            override fun onItemClick(item: Any, action: Int) {
                val playlist = item as Playlist
                when {
                    // The blank row has id 0, so saving it goes through the same insertOrUpdate
                    // call as a rename.
                    action == 0 -> viewModel.insertOrUpdate(playlist)
                    // An action other than 0 on the blank row (id 0) does nothing.
                    playlist.id > 0L -> viewModel.delete(playlist)
                }
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@EditPlaylistsActivity)
            this.adapter = adapter
        }
        // the new row changes with every list, so it is bound empty again after a save
        viewModel.playlists.observe(this) { adapter.submitList(it + Playlist(0, "", System.currentTimeMillis())) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
