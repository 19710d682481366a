/*
 * Resets play states in the radio and song tables, then writes the track's state ordinal into one
 * of them.
 */
package app.viewmodel

import app.media.Track

class ItemPlayingStateCoroutine(private val viewModel: MusicViewModel, private val track: Track) {

    suspend operator fun invoke() {
        viewModel.radioDao.resetPlayStates()
        viewModel.songDao.resetPlayStates()
        val newPlayState = track.playState.ordinal
        // Type 4 goes to radios; every other type goes to songs.
        if (track.type == 4) {
            viewModel.radioDao.updatePlayState(track.id, newPlayState)
        } else {
            viewModel.songDao.updatePlayState(track.id, newPlayState)
        }
    }

}
