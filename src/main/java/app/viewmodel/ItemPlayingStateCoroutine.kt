package app.viewmodel

import app.media.Track
import app.data.model.Song

class ItemPlayingStateCoroutine(private val viewModel: MusicViewModel, private val item: Track) {

    suspend operator fun invoke() {
        viewModel.radioDao.resetPlayStates()
        viewModel.songDao.resetPlayStates()
        val newPlayState = Song.PlayState.valueOf(item.playState.name).ordinal
        if (item.type == 4) {
            viewModel.radioDao.updatePlayState(item.id, newPlayState)
        } else {
            viewModel.songDao.updatePlayState(item.id, newPlayState)
        }
    }

}
