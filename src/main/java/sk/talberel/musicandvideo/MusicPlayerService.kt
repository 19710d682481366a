/*
 * Runs music playback in a lifecycle-aware background service that holds one MediaPlayer for the
 * current Track, a media session and a media-style notification. Start commands request audio
 * focus, build the session and player on the first command, and route notification actions through
 * the session's transport controls to a MediaSessionCallback. The current track and playlist are
 * read from preferences in onCreate and again on each play broadcast, so callers store them before
 * calling play. Track changes in playReceiver, playNext and playPrevious run stop, release,
 * createPlayer, updateMediaSession and showNotification in that order. Play-state changes reach
 * currentSong and the app binder through updateState.
 */
package sk.talberel.musicandvideo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.MediaMetadataCompat
import android.text.format.DateUtils
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.media.app.NotificationCompat.MediaStyle

import app.core.MediaSessionCallback
import app.prefs.PreferencesKt
import app.data.model.Song.PlayState
import app.media.Track

import kotlin.random.Random

import sk.talberel.musicandvideo.ui.MainActivity

/**
 * Registers itself as the player's completion, prepared, seek and error listener and as the audio
 * focus listener, so every callback below acts on the shared mediaPlayer and currentSong fields.
 */
class MusicPlayerService : LifecycleService(), MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnErrorListener,
		AudioManager.OnAudioFocusChangeListener {

	/**
	 * onBind returns this binder; LocalBinder declares no members of its own.
	 */
	val binder: IBinder = LocalBinder()
	lateinit var notificationManager: NotificationManagerCompat
	var audioManager: AudioManager? = null
	lateinit var audioFocusRequest: AudioFocusRequest

	/**
	 * Null before the first player is built and after permanent focus loss; each track change
	 * releases the old player and assigns a new one.
	 */
	@JvmField var mediaPlayer: MediaPlayer? = null
	var mediaSession: MediaSessionCompat? = null
	var transportControls: MediaControllerCompat.TransportControls? = null
	@JvmField var currentSong: Track? = null
	@JvmField var currentPosition: Int = 0
	/**
	 * Next and previous walk this list in order, finding the current entry by equality with
	 * currentSong.
	 */
	var playlist: MutableList<Track> = mutableListOf()

	override fun onBind(intent: Intent): IBinder {
		super.onBind(intent)
		return binder
	}

	/**
	 * Maps a focus change to a play state; ducking and unknown changes return before updateState,
	 * so they change only volume or nothing.
	 */
	override fun onAudioFocusChange(focusChange: Int) {
		var state: PlayState
		when (focusChange) {
			AudioManager.AUDIOFOCUS_GAIN -> {
				// Regaining focus does not override a user's pause, and is ignored once the
				// service has stopped running.
				if (!running || pausedByUser)
					return
				// resume playback
				if (mediaPlayer == null)
					// After a permanent loss the player was released, so it is rebuilt from
					// currentSong; it starts later in onPrepared.
					createPlayer()
				else if (mediaPlayer?.isPlaying == false)
					mediaPlayer?.start()
				// Restores full volume after a duck lowered it to 0.1.
				mediaPlayer?.setVolume(1.0f, 1.0f)
				state = PlayState.PLAYING
			}

			AudioManager.AUDIOFOCUS_LOSS -> {
				// Lost focus for an unbounded amount of time: stop playback and release media player
				stopPlayback()
				mediaPlayer?.release()
				// Nulling it lets the gain branch detect that a new player is needed.
				mediaPlayer = null
				state = PlayState.PAUSED
			}

			AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
				// Lost focus for a short time, but we have to stop
				// playback. We don't release the media player because playback
				// is likely to resume
				if (mediaPlayer?.isPlaying == true) {
					mediaPlayer?.pause()
					currentPosition = mediaPlayer?.currentPosition ?: 0
				}
				state = PlayState.PAUSED
			}

			AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
				// Lost focus for a short time, but it's ok to keep playing
				// at an attenuated level
				if (mediaPlayer?.isPlaying == true) {
					mediaPlayer?.setVolume(.1f, .1f)
				}
				return
			}

			else -> return
		}
		updateState(state)
	}

	override fun onCompletion(mp: MediaPlayer?) {
		// The shuffle setting is read on each completion, so changing it takes effect from the
		// next track on.
		val settings = PreferencesKt.getPlayerSettings()
		playNext(settings.shuffle)
	}

	// the player panel's progress (percent) and elapsed time of the current item
	private val progressHandler = Handler(Looper.getMainLooper())
	/**
	 * Reschedules itself every second from onCreate until onDestroy removes it, and writes only
	 * while playing with a positive duration, which avoids a division by zero.
	 */
	private val progressUpdater = object : Runnable {
		override fun run() {
			val player = mediaPlayer
			val song = currentSong
			if (player != null && song != null && player.isPlaying && player.duration > 0) {
				// Multiplies before dividing in integer math: 45000 ms of 180000 gives 4500000 /
				// 180000 = 25 percent, and 45000 / 1000 = 45 seconds formats as 00:45.
				song.progress.set(player.currentPosition * 100 / player.duration)
				song.time.set(DateUtils.formatElapsedTime(player.currentPosition / 1000L))
			}
			progressHandler.postDelayed(this, 1000L)
		}
	}

	override fun onCreate() {
		super.onCreate()
		// Tells the companion play() to broadcast to this instance rather than start a new one.
		running = true
		progressHandler.post(progressUpdater)
		// Each receiver registered here is unregistered in onDestroy.
		registerReceiver(playReceiver, IntentFilter(ACTION_PLAY))
		registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
		registerReceiver(dismissReceiver, IntentFilter(ON_DISMISS))

		currentSong = PreferencesKt.get("current_song", Track::class.java)
		// The stored song is marked playing before any player exists for it.
		currentSong?.setPlayState(PlayState.PLAYING)
		playlist.addAll(PreferencesKt.getList("current_playlist"))

		// The channel id must match the one given to the notification builder in showNotification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel =
					NotificationChannel("sk.talberel.musicandvideo.service", "Music player widget", NotificationManager.IMPORTANCE_LOW)
			getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
		}
		notificationManager = NotificationManagerCompat.from(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		progressHandler.removeCallbacks(progressUpdater)
		if (mediaPlayer != null) {
			stopPlayback()
			mediaPlayer?.release()
		}
		abandonAudioFocus()
		mediaSession?.release()
		running = false
		// Removes the foreground notification; the cancel call below also clears a notification
		// posted by notify while paused.
		stopForeground(true)
		notificationManager.cancel(null, NOTIFICATION_ID)
		unregisterReceiver(playReceiver)
		unregisterReceiver(dismissReceiver)
		unregisterReceiver(noisyReceiver)
	}

	/**
	 * Completes the prepareAsync call made in createPlayer.
	 */
	override fun onPrepared(mp: MediaPlayer?) {
		if (mediaPlayer?.isPlaying == false) {
			mediaPlayer?.start()
		}
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
		// Focus is requested on every start command; result is null when no AudioManager is found,
		// and a null or denied result stops the service before any session or player work.
		val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			val playbackAttributes = AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.build()
			audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
				setAudioAttributes(playbackAttributes)
				// With this set, the system calls onAudioFocusChange with the duck change instead
				// of lowering volume itself.
				setWillPauseWhenDucked(true)
				setOnAudioFocusChangeListener(this@MusicPlayerService)
				build()
			}
			audioManager?.requestAudioFocus(audioFocusRequest)
		} else {
			audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
		}
		if (result == null || result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			stopSelf()
			return START_NOT_STICKY
		}

		// The session, player and first notification are built only on the first command, so later
		// commands only dispatch their action.
		if (mediaSession == null) {
			mediaSession = MediaSessionCompat(applicationContext, "AudioPlayer").apply {
				transportControls = controller.transportControls
				isActive = true
				setCallback(MediaSessionCallback(this, this@MusicPlayerService))
			}
			updateMediaSession()
			createPlayer()
			showNotification(PlayState.PLAYING)
		}

		// Actions come from the pending intents built by createActionIntent; pause also sets
		// pausedByUser so a later focus gain does not resume.
		when (intent?.action) {
			ACTION_PLAY -> transportControls?.play()
			ACTION_PAUSE -> {
				transportControls?.pause()
				pausedByUser = true
			}
			ACTION_NEXT -> transportControls?.skipToNext()
			ACTION_PREVIOUS -> transportControls?.skipToPrevious()
			ACTION_STOP -> transportControls?.stop()
		}

		return super.onStartCommand(intent, flags, startId)
	}

	/**
	 * Set by the pause action and by playReceiver, and read by the focus-gain branch.
	 */
	@JvmField var pausedByUser: Boolean = false

	/**
	 * Compares the stored song with currentSong by equality: the same song toggles play or pause
	 * by its stored state, while a different one reloads the playlist and rebuilds the player for
	 * it.
	 */
	val playReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			val song = PreferencesKt.get("current_song", Track::class.java)
			if (song == currentSong) {
				if (song?.playState == PlayState.PLAYING)
					transportControls?.play()
				else {
					pausedByUser = true
					transportControls?.pause()
				}
				currentSong = song
			} else {
				playlist.clear()
				playlist.addAll(PreferencesKt.getList("current_playlist"))
				song?.setPlayState(PlayState.PLAYING)
				currentSong = song
				stopPlayback()
				mediaPlayer?.release()
				createPlayer()
				updateMediaSession()
				showNotification(PlayState.PLAYING)
			}
		}
	}

	/**
	 * Receives the notification's delete intent and stops through the session callback.
	 */
	val dismissReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			transportControls?.stop()
		}
	}

	/**
	 * On the system's audio-becoming-noisy broadcast, pauses and shows the paused notification,
	 * which also takes the service out of the foreground; the song's play state is not updated
	 * here.
	 */
	val noisyReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			if (mediaPlayer?.isPlaying == true) {
				mediaPlayer?.pause()
				currentPosition = mediaPlayer?.currentPosition ?: 0
			}
			showNotification(PlayState.PAUSED)
		}
	}

	/**
	 * A distinct request code per action keeps the play, pause and next pending intents from
	 * replacing each other.
	 */
	fun createActionIntent(action: String): PendingIntent {
		with(Intent(this, MusicPlayerService::class.java)) {
			this.action = action
			return PendingIntent.getService(this@MusicPlayerService, actionRequestCode(action), this, PendingIntent.FLAG_CANCEL_CURRENT)
		}
	}

	/**
	 * Also used in showNotification as compact-view indices 0, 1 and 2, which match the previous,
	 * play/pause and next actions in the order they are added.
	 */
	fun actionRequestCode(action: String): Int = when (action) {
		ACTION_PLAY -> 0
		ACTION_PAUSE -> 1
		ACTION_NEXT -> 2
		else -> -1
	}

	/**
	 * Returns true only when the system grants the abandon request; on Android O and later it
	 * needs the audioFocusRequest built in onStartCommand.
	 */
	fun abandonAudioFocus(): Boolean {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			audioManager?.abandonAudioFocusRequest(audioFocusRequest) ==
					AudioManager.AUDIOFOCUS_REQUEST_GRANTED
		} else {
			audioManager?.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
		}
	}

	/**
	 * Only a playing player is stopped; a paused one is left as is before the caller releases it.
	 */
	fun stopPlayback() {
		if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
	}

	fun updateState(state: PlayState) {
		currentSong?.setPlayState(state)
		AndroidApp.getInstance().binder.update(currentSong)
	}

	/**
	 * Callers release the previous player first. A partial wake lock keeps the CPU running during
	 * playback, and looping follows the loop setting, in which case MediaPlayer restarts the track
	 * rather than calling onCompletion.
	 */
	fun createPlayer() {
		mediaPlayer = MediaPlayer().apply {
			setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
										   .setUsage(AudioAttributes.USAGE_MEDIA)
										   .build())
			setWakeMode(this@MusicPlayerService, PowerManager.PARTIAL_WAKE_LOCK);
			setOnCompletionListener(this@MusicPlayerService)
			setOnPreparedListener(this@MusicPlayerService)
			setOnSeekCompleteListener(this@MusicPlayerService)
			setOnErrorListener(this@MusicPlayerService)
			val settings = PreferencesKt.getPlayerSettings()
			isLooping = settings.loop
			try {
				// With no current song the player is built without a data source; a failure in
				// setDataSource or prepareAsync stops the service.
				currentSong?.let {
					setDataSource(it.url)
					prepareAsync()
					// The state becomes PLAYING as preparation begins, before onPrepared actually
					// starts playback.
					updateState(PlayState.PLAYING)
				}
			} catch (e: Exception) {
				stopSelf()
			}
		}
	}

	/**
	 * Does nothing until both a current song and a session exist.
	 */
	fun updateMediaSession() {
		val song = currentSong ?: return
		val session = mediaSession ?: return
		val metaData = MediaMetadataCompat.Builder().apply {
			putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, song.loadCover(applicationContext))
			putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.subtitle.get())
			putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artist)
			putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title.get())
		}.build()
		session.setMetadata(metaData)
	}

	/**
	 * With playlist A, B, C: current B gives index 2, C; current C gives 3, which wraps to A; a
	 * song not in the list leaves index 0, A. Shuffle picks any index, the current song included.
	 */
	fun playNext(shuffle: Boolean) {
		if (playlist.isEmpty()) return
		var index = 0
		if (shuffle) index = Random.nextInt(0, playlist.size)
		else playlist.forEachIndexed { i, it ->
			if (it == currentSong) index = i + 1
		}
		currentSong = playlist[(if (index > playlist.size - 1) 0 else index)]

		stopPlayback()
		mediaPlayer?.release()
		createPlayer()
		updateMediaSession()
		showNotification(PlayState.PLAYING)
	}

	/**
	 * With playlist A, B, C: current A gives -1, which wraps to C; a song not in the list gives A.
	 * If a song appears twice, its last match wins.
	 */
	fun playPrevious() {
		if (playlist.isEmpty()) return
		var index = 0
		playlist.forEachIndexed { i, it ->
			if (it == currentSong) index = i - 1
		}
		currentSong = playlist[if (index < 0) playlist.size - 1 else index]

		stopPlayback()
		mediaPlayer?.release()
		createPlayer()
		updateMediaSession()
		showNotification(PlayState.PLAYING)
	}

	/**
	 * Records the position reached by a seek.
	 */
	override fun onSeekComplete(mp: MediaPlayer?) {
		currentPosition = mp?.currentPosition ?: 0
	}

	/**
	 * Returning true marks the error handled, so MediaPlayer does not follow it with onCompletion;
	 * reset keeps the same player, now idle.
	 */
	override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
		updateState(PlayState.IDLE)
		mediaPlayer?.reset()
		return true
	}

	/**
	 * A playing state puts the service in the foreground with this notification; any other state
	 * leaves the foreground but keeps the notification, posting it with notify so the user can
	 * dismiss it.
	 */
	fun showNotification(state: PlayState) {
		val (actionIcon, actionTitle, actionIntent) =
				when (state) {
					PlayState.PLAYING -> Triple(R.drawable.ic_pause, "Pause", createActionIntent(ACTION_PAUSE))
					else -> Triple(R.drawable.ic_play_arrow, "Play", createActionIntent(ACTION_PLAY))
				}

		val cover = currentSong?.loadCover(applicationContext)
		val onOpen = PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java)
				.apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }, PendingIntent.FLAG_CANCEL_CURRENT)
		val builder = NotificationCompat.Builder(this, "sk.talberel.musicandvideo.service")
				.apply {
					setShowWhen(false)
					setStyle(
							MediaStyle()
									.setMediaSession(mediaSession?.sessionToken)
									.setShowActionsInCompactView(
											actionRequestCode(ACTION_PLAY),
											actionRequestCode(ACTION_PAUSE),
											actionRequestCode(ACTION_NEXT))
					)
					color = ContextCompat.getColor(this@MusicPlayerService, R.color.colorPrimary)
					cover?.let { setLargeIcon(it) }
					setSmallIcon(R.drawable.ic_noti_music_24dp)
					setContentTitle(currentSong?.title?.get())
					setContentText(currentSong?.artist)
					setSubText(currentSong?.subtitle?.get())
					addAction(R.drawable.ic_skip_previous, "Previous", createActionIntent(ACTION_PREVIOUS))
					addAction(actionIcon, actionTitle, actionIntent)
					addAction(R.drawable.ic_skip_next, "Next", createActionIntent(ACTION_NEXT))
					setContentIntent(onOpen)
					// Dismissing the notification broadcasts ON_DISMISS, which dismissReceiver
					// turns into a stop.
					setDeleteIntent(PendingIntent.getBroadcast(this@MusicPlayerService, 0, Intent(ON_DISMISS), 0))
				}
		with(state) {
			when (this) {
				PlayState.PLAYING -> startForeground(NOTIFICATION_ID, builder.build())
				else -> {
					stopForeground(false)
					notificationManager.notify(NOTIFICATION_ID, builder.build())
				}
			}
		}
	}

	inner class LocalBinder : Binder()

	companion object {
		const val ACTION_PLAY = "sk.talberel.musicandvideo.ACTION_PLAY"
		const val ACTION_PAUSE = "sk.talberel.musicandvideo.ACTION_PAUSE"
		const val ACTION_NEXT = "sk.talberel.musicandvideo.ACTION_NEXT"
		const val ACTION_PREVIOUS = "sk.talberel.musicandvideo.ACTION_PREVIOUS"
		const val ACTION_STOP = "sk.talberel.musicandvideo.ACTION_STOP"
		private const val ON_DISMISS =
				"sk.talberel.musicandvideo.ON_DISMISS"
		private const val NOTIFICATION_ID = 101
		/**
		 * Set in onCreate and cleared in onDestroy; read by play() and by the focus-gain branch.
		 */
		var running = false

		/** Plays the stored current_song: a running service takes it from the broadcast, else it starts with it. */
		fun play(context: Context) {
			if (running) context.sendBroadcast(Intent(ACTION_PLAY))
			else context.startService(Intent(context, MusicPlayerService::class.java))
		}
	}
}
