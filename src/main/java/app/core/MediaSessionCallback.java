/*
 * Maps media session transport controls onto MusicPlayerService. Each action first sets the
 * service's play state, then drives its MediaPlayer. Play and pause end by refreshing the
 * notification. Pause saves the playback position in the service, and play later seeks back to it.
 * Stop tears the service down.
 */
package app.core;

import android.media.MediaPlayer;
import android.support.v4.media.session.MediaSessionCompat;

import app.media.Track;
import app.data.model.Song.PlayState;

import sk.talberel.musicandvideo.MusicPlayerService;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {

    public final MediaSessionCompat mediaSessionCompat;

    public final MusicPlayerService service;


    public MediaSessionCallback(MediaSessionCompat mediaSessionCompat, MusicPlayerService service) {
        super();

        this.mediaSessionCompat = mediaSessionCompat;
        this.service = service;
    }


    @Override
    public void onPause() {
        //pause
        PlayState state = PlayState.PAUSED;
        service.updateState(state);

        //pause player
        MediaPlayer mediaPlayer = service.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Saved so onPlay can resume from here with seekTo.
            service.currentPosition = mediaPlayer.getCurrentPosition();
        }

        service.showNotification(state);
    }

    @Override
    public void onPlay() {
        //play
        service.pausedByUser = false;
        PlayState state = PlayState.PLAYING;
        service.updateState(state);

        //recreate the player for a radio station (type 4)
        Track track = service.currentSong;
        // A stream is rebuilt rather than resumed. Reset returns the old player to its idle state
        // before createPlayer makes a new one.
        if (track != null && track.type == 4) {
            MediaPlayer mediaPlayer = service.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            
            service.createPlayer();
        } 
        //start player
        else {
            MediaPlayer mediaPlayer = service.mediaPlayer;
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                // Resumes at the position onPause saved; the isPlaying check avoids restarting a
                // player that is already running.
                mediaPlayer.seekTo(service.currentPosition);
                mediaPlayer.start();
            }
        }

        service.showNotification(state);
    }

    @Override
    public void onSkipToNext() {
        // Skipping counts as a user request to play, so the paused-by-user flag is cleared as in
        // onPlay.
        service.pausedByUser = false;
        service.updateState(PlayState.PLAYING);
        service.playNext(false);
    }

    @Override
    public void onSkipToPrevious() {
        service.pausedByUser = false;
        service.updateState(PlayState.PLAYING);
        service.playPrevious();
    }

    @Override
    public void onStop() {
        // Order matters: the session goes inactive and the service is marked not running before
        // focus is abandoned, the foreground notification 101 is removed and the service stops
        // itself.
        mediaSessionCompat.setActive(false);

        //stop service
        MusicPlayerService.Companion.setRunning(false);
        service.updateState(PlayState.IDLE);
        service.abandonAudioFocus();
        service.stopForeground(true);
        service.getNotificationManager().cancel(null, 101);
        service.stopSelf();
    }
}
