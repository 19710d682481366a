/*
 * Polls a playing stream's title: each run reads it through IcyMetaData, stores it in a coroutine
 * as the current track's subtitle and reposts itself to the activity's handler.
 */
package sk.talberel.musicandvideo.ui

import app.music.data.IcyMetaData
import java.net.URL
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.MusicPlayerService

class RadioSongUpdater(val activity: MainActivity) : Runnable {
    override fun run() {
        // If any check fails nothing is reposted, so polling stops until this runnable is posted
        // again.
        if (MusicPlayerService.running && AndroidApp.isInForeground()) {
            val track = activity.currentTrack
            if (track != null && track.isPlaying() && track.type == 4) {
                val meta = IcyMetaData(URL(track.url))
                activity.launch {
                    track.subtitle.set(meta.getStreamTitle())
                    // read the stream metadata again in 15 seconds
                    activity.handler.postDelayed(this@RadioSongUpdater, 1000L * 15)
                }
            }
        }
    }
}
