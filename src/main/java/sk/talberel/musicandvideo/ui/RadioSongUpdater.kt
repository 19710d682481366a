package sk.talberel.musicandvideo.ui

import app.music.data.IcyMetaData
import java.net.URL
import kotlinx.coroutines.launch
import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.MusicPlayerService

class RadioSongUpdater(val activity: MainActivity) : Runnable {
    override fun run() {
        if (MusicPlayerService.running && AndroidApp.isInForeground()) {
            val vm = activity.playerViewModel
            if (vm != null && vm.isPlaying() && vm.type == 4) {
                val meta = IcyMetaData(URL(vm.url))
                activity.launch {
                    vm.subtitle.set(meta.getStreamTitle())
                    // read the stream metadata again in 15 seconds
                    activity.secondaryHandler.postDelayed(this@RadioSongUpdater, 1000L * 15)
                }
            }
        }
    }
}
