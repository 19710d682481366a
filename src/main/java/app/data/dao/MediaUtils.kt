/*
 * Helpers that join the data models and view models to Android UI. List and DAO extensions turn
 * songs and radios into player tracks, sync song rows and place a clicked track into the play
 * queue. A dialog builder lets the user pick the playlists a song belongs to. The remaining
 * functions load images with Glide, pick a text accent color and manage focus, the soft keyboard
 * and the status bar.
 */
package app.data.dao

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.data.model.Playlist
import app.data.model.Radio
import app.data.model.Song
import app.data.model.SongWithAlbum
import app.media.SongWithPlaylistSongs
import app.media.Track
import app.prefs.PlaylistSongsSaveListener
import app.prefs.PlaylistSelectionListener
import app.prefs.StartEditPlaylistsListener
import app.viewmodel.MusicViewModel
import app.viewmodel.PlaylistViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.R

/**
 * Only SongWithAlbum and Radio elements become Tracks; any other element is dropped, so the result
 * can be shorter than the input.
 */
fun <T> List<T>.toMediaItemList(type: Int): List<Track> {
    return this.mapNotNull { item ->
        when (item) {
            is SongWithAlbum -> item.toPlayerItem(type)
            is Radio -> item.toPlayerItem(type)
            else -> null
        }
    }
}

/**
 * Casts the receiver to SongDaoImpl, so any other SongDao implementation throws
 * ClassCastException.
 */
suspend fun SongDao.syncTracks(newItems: List<Song>, oldItems: List<Song>) {
    (this as SongDaoImpl).let { dao ->
        dao.updateSongs(newItems.toTypedArray())
        // Items that already have an id and items that are still unsaved are handled separately
        dao.deleteSongs(oldItems.filter { it.id > 0 }.toTypedArray())
        // Example: new items with ids 5 and 0 both go to updateSongs, but only the id-0 item is
        // inserted.
        dao.insertAll(newItems.filter { it.id == 0L }.toTypedArray())
    }
}

fun MusicViewModel.onItemClick(item: Track) {
    // The queue is built on the IO dispatcher from the Track entries of playlist only.
    viewModelScope.launch(Dispatchers.IO) {
        val queue = playlist
                .filterIsInstance<Track>()
                .toMutableList()
        // An item missing from the queue falls back to the last index: a 3-track queue gives 2, so
        // the insert lands at 3, the end; an empty queue gives -1 and the insert lands at 0.
        val index = queue.indexOf(item).takeIf { it != -1 } ?: queue.lastIndex
        val inQueue = checkSongInList(item, queue)
        // Type 4 items are never added; other items are added right after index only when
        // checkSongInList reports them absent.
        if (item.type != 4 && !inQueue) {
            queue.add(index + 1, item)
        }
        handleItemClick(index, queue, item)
    }
}

fun PlaylistViewModel.showPlaylistsDialog(context: Context, item: SongWithPlaylistSongs, playlists: List<Playlist>) {
    val builder = AlertDialog.Builder(context, R.style.AlertDialog)
            .setNegativeButton(R.string.cancel, null)
            .setTitle(R.string.add_to_playlists)

    if (playlists.isNotEmpty()) {
        val names = playlists.map { it.name }
        // A playlist starts checked when the item already has a playlistSongs entry with that
        // playlist's id.
        val checkedItems = BooleanArray(playlists.size) { index ->
            item.playlistSongs.any { it.playlistId == playlists[index].id }
        }
        // The same mutable list goes to both listeners, so the selection listener's changes reach
        // the save listener.
        val selectedPlaylistIds = playlists.filterIndexed { index, _ -> checkedItems[index] }
                .map { it.id }
                .toMutableList()
        // The title switches to editing when the item is already in at least one playlist.
        if (selectedPlaylistIds.isNotEmpty()) builder.setTitle(R.string.edit_playlists)
        builder.setMultiChoiceItems(names.toTypedArray(), checkedItems,
                PlaylistSelectionListener(selectedPlaylistIds, playlists))
                .setPositiveButton(R.string.save, PlaylistSongsSaveListener(this, selectedPlaylistIds, item))
    } else {
        // With no playlists, the positive button offers creating one instead of a checklist.
        builder.setMessage(R.string.empty_playlists)
                .setPositiveButton(R.string.create, StartEditPlaylistsListener(context))
    }
    builder.show()
}

@SuppressLint("CheckResult")
fun loadImage(imageView: ImageView, uri: Any?, needFade: Boolean) {
    // A null uri shows the logo directly; otherwise the logo is only the placeholder while Glide
    // loads.
    if (uri == null) {
        imageView.setImageResource(R.drawable.logo_splash)
    } else {
        Glide.with(imageView.context)
                .asDrawable()
                .load(uri)
                .placeholder(R.drawable.logo_splash)
                .also { if (needFade) it.transition(DrawableTransitionOptions().crossFade()) }
                .into(imageView)
    }
}

fun Activity.clearFocusAndHideKeyBoard() {
    // Does nothing when no view has focus.
    val view = currentFocus
    if (view != null) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

fun Context.getColorAccent(isDynamicColors: Boolean) = if (isDynamicColors) {
    // Yields null when dynamic colors are off or the attribute does not resolve, letting callers
    // fall back.
    TypedValue().takeIf {
        theme.resolveAttribute(R.attr.colorAccent, it, true)
    }?.data
} else {
    null
}

fun getStringById(resId: Int): String = AndroidApp.getInstance().getString(resId)

fun setTextHighlight(textView: TextView, isDynamicColors: Boolean) {
    val context = textView.context
    // Falls back to the fixed highlight color whenever no accent is resolved.
    val accentColor = context.getColorAccent(isDynamicColors) ?: ContextCompat.getColor(context, R.color.text_highlight)
    textView.setTextColor(accentColor)
}

@Suppress("DEPRECATION")
fun Window.setTransparentStatusBar() {
    // The translucent flag must be cleared for statusBarColor to apply; the layout flags let
    // content draw under the transparent bar.
    attributes.flags = attributes.flags.and(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv())
    statusBarColor = Color.TRANSPARENT
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun EditText.showSoftKeyboard() {
    // Focus comes first because showSoftInput targets this view.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, 0)
}
