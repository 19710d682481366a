/*
 * Shows the songs of one album, artist or playlist, picked by the intent's "type" (0, 1 or 2) and
 * "id" extras. proceed() sets up the window, toolbar, cover image and list, then observes a paged
 * song list from songDao for that type and passes each new page list to showItems. Song taps go
 * through clickListener: action 0 updates the song, action 1 opens the playlist dialog with the
 * cached playlists, and any other action stores a queue in preferences and raises playingLiveData.
 * The observer on playingLiveData lowers it again and starts MusicPlayerService. Playlists (type
 * 2) also get a remove menu, an add/edit button and a coroutine that loads the Playlist row.
 */
package sk.talberel.musicandvideo.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Playlist
import app.data.model.Song
import app.data.model.SongWithAlbum
import app.data.dao.showPlaylistsDialog
import app.media.SongWithPlaylistSongs
import app.ads.RewardedAdActivity
import app.playlist.adapter.SongListAdapter
import app.viewmodel.MusicViewModel
import app.viewmodel.PlaylistViewModel
import app.prefs.PreferencesKt
import app.prefs.ItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.MusicPlayerService
import sk.talberel.musicandvideo.R
import kotlin.coroutines.CoroutineContext

/**
 * The activity is its own CoroutineScope, so plain launch calls run on the main thread and belong
 * to job.
 */
class DetailActivity : RewardedAdActivity(), CoroutineScope {

    /**
     * Reads the lateinit job, so any launch before proceed assigns job would throw
     * UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private lateinit var job: Job
    private lateinit var playlistViewModel: PlaylistViewModel
    private lateinit var songsAdapter: SongListAdapter
    /**
     * Assigned only for type 2, by the coroutine started in proceed. Until that lookup finishes,
     * the remove action would fail when it reads this field.
     */
    private lateinit var playlist: Playlist
    /**
     * Refreshed by the playlists observer and handed to showPlaylistsDialog, so the dialog uses
     * the latest list the observer has delivered.
     */
    private val playlists = mutableListOf<Playlist>()
    override fun onRewardLoadFailed() {

    }

    override fun onRewardClosed() {

    }

    override fun onRewardLoaded() {

    }

    /**
     * remove_playlist can only appear when listType is 2, because onCreateOptionsMenu inflates
     * that menu only for playlists.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.remove_playlist -> {
                AlertDialog
                    .Builder(this, R.style.AlertDialog)
                    .setTitle(getString(R.string.remove_playlist))
                    .setMessage(getString(R.string.remove_playlist_text))
                    .setPositiveButton(R.string.remove) { _, _ ->
                        getPlaylistViewModel(this).delete(playlist)
                        // After deleting, the screen leaves, since the list it shows no longer has
                        // a playlist.
                        onBackPressedDispatcher.onBackPressed()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                // Returns true at once; the deletion happens later, only if the user confirms in
                // the dialog.
                true
            }
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {


        /**
         * Runs on every new paged list. It hides the progress bar, shows the empty text only when
         * the list has no items, makes the list visible and hands the list to the adapter.
         */
        fun showItems(activity: DetailActivity, songList: PagedList<SongWithPlaylistSongs>) {


            val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.visibility = View.GONE

            if (songList.isEmpty()) {
                activity.findViewById<TextView>(R.id.empty_text).visibility = View.VISIBLE
            } else {
                activity.findViewById<TextView>(R.id.empty_text).visibility = View.GONE
            }
            activity.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE


            activity.songsAdapter.submitList(songList)


        }


        /**
         * Lets the companion and the click listener reach the lateinit view model; calling it
         * before proceed assigns the field throws.
         */
        fun getPlaylistViewModel(activity: DetailActivity): PlaylistViewModel {
            return activity.playlistViewModel
        }

    }

    /**
     * ViewModelProvider gives back the same instance on every call for this activity, so
     * playingLiveData and songDao are shared across these calls.
     */
    fun getMusicViewModel(): MusicViewModel = ViewModelProvider(this).get(MusicViewModel::class.java)

    override fun proceed() {
        setContentView(R.layout.activity_detail)

        postponeEnterTransition()

        // Created before any launch in this method, because coroutineContext depends on it.
        job = Job()


        val params = window.attributes
        // The test is strictly greater than Lollipop. On API 22 and up the status bar becomes
        // transparent and the translucent flag is cleared; API 21 and lower take the else branch
        // and set the flag instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        } else {
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
        window.attributes = params

        // Lets the layout draw under the status bar, so the collapsing cover image can reach the
        // top edge.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A missing "id" becomes 0 and a missing "type" becomes -1. The value -1 matches no branch
        // of the when below, so no list is loaded and the progress bar stays.
        itemId = intent.getLongExtra("id", 0)
        val itemImage = intent.getStringExtra("image")
        val itemTitle = intent.getStringExtra("title")
        listType = intent.getIntExtra("type", -1)


        val collapsingToolbarLayout: CollapsingToolbarLayout =
            findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout.title = itemTitle

        // The default cover is the thumbnail shown until the real image loads; then it cross-fades
        // over 300 ms.
        val requestBuilder = Glide
            .with(this)
            .asDrawable()
            .load(itemImage)

        val thumbnailRequest = Glide
            .with(this)
            .load(R.drawable.default_cover)
            .optionalCenterInside()

        val options = DrawableTransitionOptions.withCrossFade(300)
        requestBuilder
            .thumbnail(thumbnailRequest)
            .transition(options)
            .into(findViewById<AppCompatImageView>(R.id.cover_image))


        // listType is passed on so the adapter can tell which kind of list it is showing.
        songsAdapter = SongListAdapter(clickListener, listType)

        // When rows are removed, the list may shrink until it can no longer scroll. The scroll
        // listener then never fires, so this re-shows the add button. The 500 ms delay lets the
        // RecyclerView lay out again before its scroll range is measured.
        songsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                Handler().postDelayed({
                    val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
                    // the list is not scrollable, so the button would stay hidden
                    val fitsOnScreen =
                        recyclerView.computeVerticalScrollRange() <= recyclerView.height
                    if (fitsOnScreen) {
                        val buttonAdd = findViewById<FloatingActionButton>(R.id.button_add)
                        buttonAdd.show()
                    }
                }, 500)
            }
        })



        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = songsAdapter
        recyclerView.layoutManager = layoutManager

        // Must be assigned before anything calls getPlaylistViewModel, including the type 2
        // coroutine and the click listener.
        playlistViewModel = ViewModelProvider(this).get(PlaylistViewModel::class.java)
        // a tap on a song stored the queue of this list: play it
        getMusicViewModel().playingLiveData.observe(this, Observer { playing ->
            if (playing == true) {
                // Lowered first so the true value is handled only once. An observer added later,
                // for example after a rotation, would otherwise get true again and start playback
                // a second time.
                getMusicViewModel().playingLiveData.value = false
                MusicPlayerService.play(this)
            }
        })

        playlistViewModel.playlists.observe(this, Observer {
            playlists.clear()
            playlists.addAll(it)
        })


        // Each branch pages the query in pages of 15 items.
        when (listType) {
            0 -> {
                LivePagedListBuilder(
                    getMusicViewModel()
                        .songDao
                        .getSongsByAlbumPaged(itemId), 15
                ).build()
                    .observe(this, Observer { songList ->
                        showItems(this, songList)
                    })
            }
            1 -> {
                LivePagedListBuilder(
                    getMusicViewModel()
                        .songDao
                        .getSongsByArtistPaged(itemId), 15
                ).build()
                    .observe(this, Observer { songList ->
                        showItems(this, songList)
                    })
            }

            2 -> {
                LivePagedListBuilder(
                    getMusicViewModel()
                        .songDao
                        .getSongsByPlaylistPaged(itemId), 15
                ).build()
                    .observe(this, Observer { songList ->
                        showItems(this, songList)
                        val buttonAdd = findViewById<FloatingActionButton>(R.id.button_add)
                        // With no songs the button offers to add them; otherwise it offers to edit
                        // the playlist.
                        val icon = if (songList.isEmpty())
                            R.drawable.ic_add
                        else
                            R.drawable.ic_edit
                        buttonAdd.setImageDrawable(
                            getDrawable(
                                icon
                            )
                        )
                    })


                // Runs on the main dispatcher through this scope and fills playlist once the DAO
                // returns.
                launch {
                    playlist =
                        getPlaylistViewModel(this@DetailActivity).playlistDao.getPlaylistById(
                            itemId
                        )
                }
                findViewById<TextView>(R.id.empty_text).text =
                    getString(R.string.empty_playlist)
                val buttonAdd = findViewById<FloatingActionButton>(R.id.button_add)
                buttonAdd.show()
                // The playlist's id and title go to AddSongsActivity, which edits this playlist.
                buttonAdd.setOnClickListener {
                    startActivity(
                        Intent(this, AddSongsActivity::class.java)
                            .putExtra("playlist_id", itemId)
                            .putExtra("playlist_name", itemTitle)
                    )
                }
                val container: RecyclerView =
                    findViewById(R.id.recycler_view)
                container.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        // Scrolling down (dy > 0) hides the button and scrolling up shows it.
                        // Checking visibility first avoids calling hide or show again on every
                        // scroll event.
                        if (dy > 0 && buttonAdd.visibility == View.VISIBLE) {
                            buttonAdd.hide()
                        } else if (dy < 0 && buttonAdd.visibility != View.VISIBLE) {
                            buttonAdd.show()
                        }
                    }
                })
            }
        }


        // A banner ad is loaded into ad_view_container for every list type.
        AndroidApp.getInstance().loadBannerAd(
            findViewById<LinearLayout>(R.id.ad_view_container),
            windowManager.defaultDisplay,
            null
        )

    }

    /**
     * The action codes come from the adapter: 0 updates the song, 1 adds it to playlists, and
     * anything else starts playback from this song.
     */
    private val clickListener =
        object : ItemClickListener {
            override fun onItemClick(item: Any, action: Int) {
                when (action) {
                    0 -> {
                        val song = item as Song
                        getMusicViewModel().updateSong(song)
                    }
                    1 -> {
                        getPlaylistViewModel(this@DetailActivity).showPlaylistsDialog(
                            this@DetailActivity,
                            item as SongWithPlaylistSongs,
                            playlists
                        )
                    }
                    else -> {
                        // Only SongWithAlbum items can start playback; any other item is ignored.
                        if (item !is SongWithAlbum) return
                        val songWithAlbum = item
                        // GlobalScope is not tied to job, so onDestroy does not cancel this
                        // coroutine.
                        GlobalScope.launch(Dispatchers.Main) {
                            val track = songWithAlbum.toPlayerItem(listType)
                            track.prepare()
                            val currentPlaylist =
                                getMusicViewModel().getCurrentPlaylist(track, itemId)
                            // The queue is stored as JSON under "current_playlist" before the flag
                            // is raised, so it is already in place when the playingLiveData
                            // observer calls MusicPlayerService.play.
                            PreferencesKt.putString(
                                "current_playlist",
                                Gson().toJson(
                                    currentPlaylist
                                )
                            )
                            getMusicViewModel().playingLiveData.value = true
                        }
                    }
                }
            }
        }


    /**
     * Only playlists get the menu with the remove item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (listType == 2) {
            menuInflater.inflate(R.menu.playlist_detail, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    private var itemId: Long = 0
    /**
     * Starts at -1, which matches no list branch until proceed reads the intent.
     */
    private var listType: Int = -1

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutines launched in this activity's scope, such as the playlist lookup,
        // but not the GlobalScope playback coroutine.
        job.cancel()
    }
}
