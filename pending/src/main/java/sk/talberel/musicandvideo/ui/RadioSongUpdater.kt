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
            if (vm != null && vm.isPlaying() && vm.sourceType == 4) {
                val meta = IcyMetaData(URL(vm.streamUrl))
                activity.launch {
                    vm.currentSong.i(meta.readMetaData())
                    // read the stream metadata again in 15 seconds
                    activity.secondaryHandler.postDelayed(this@RadioSongUpdater, 1000L * 15)
                }
            }
        }
    }
}
