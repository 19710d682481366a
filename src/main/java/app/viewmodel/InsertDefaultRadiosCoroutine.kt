/*
 * Builds default radios from "url|name" entries, taking each genre from the stream's ICY metadata
 * and a raw cover resource, then clears the radio table and inserts them.
 */
package app.viewmodel

import app.data.model.Radio
import app.data.model.Song
import app.music.data.IcyMetaData
import sk.talberel.musicandvideo.AndroidApp
import java.net.URL

suspend fun insertDefaultRadios(viewModel: RadioViewModel, radios: Array<String>) {
    val defaultRadios = mutableListOf<Radio>()
    val application = AndroidApp.getInstance()
    // Each entry is "url|name"; its cover is the raw resource online_radio_<index>
    for ((index, entry) in radios.withIndex()) {
        val parts = entry.split("|")
        val url = parts[0]
        val name = parts[1]
        val meta = IcyMetaData(URL(url))
        val cover = application.resources.getIdentifier("online_radio_$index", "raw", application.packageName)
        defaultRadios.add(Radio(0, url, name, meta.getGenre(), cover.toString(), false, true, Song.PlayState.IDLE))
    }
    // Clearing after the loop means a malformed entry, such as one lacking "|", throws before any
    // stored radio is removed.
    viewModel.radioDao.clearAll()
    viewModel.radioDao.insertAll(defaultRadios.toTypedArray())
}
