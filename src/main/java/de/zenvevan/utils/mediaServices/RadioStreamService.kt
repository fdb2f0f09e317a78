/*
 * Plays a remote radio stream in a foreground service with an ongoing notification that has a stop
 * button. Callers go through startOrStopRadioService, which uses the shared isRadioPlaying flag to
 * send either a play intent carrying a RadioStream or a stop intent. onStartCommand checks the
 * network, then either resumes the prepared player or resets it with the new URL and prepares
 * asynchronously. onPrepared then starts playback. Each state change updates isRadioPlaying and
 * posts an EventBus event so listeners can refresh.
 */
package de.zenvevan.utils.mediaServices

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat

import de.zenvevan.R
import de.zenvevan.extensions.startForegroundServiceOnNewerDevices
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class RadioStreamService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    companion object {
        private val CUSTOM_TAG = ApplicationProvider.appPackage() + "." + RadioStreamService::class.java.name
        val ACTION_PLAY = "${CUSTOM_TAG}PLAY"
        val ACTION_STOP = "${CUSTOM_TAG}STOP"

        /**
         * The same id is reused by every startForeground call, so each call replaces the previous
         * notification instead of adding a new one.
         */
        const val NotificationUniqueId = 123456
        const val EXTRA_RADIO_STREAM = "url"

        /**
         * Process-wide flag shared with callers. Only updateAndNotifyRadioMediaPlayerState writes
         * it, and startOrStopRadioService reads it to choose between play and stop.
         */
        var isRadioPlaying = false

        fun startOrStopRadioService(activity: Activity, radioStream: RadioStream) {
            if (isRadioPlaying)
                activity.startService(newStopIntent(activity))
            else
                activity.startForegroundServiceOnNewerDevices(newPlayIntent(activity, radioStream))
        }

        private fun newPlayIntent(context: Context, radioStream: RadioStream) = Intent(context, RadioStreamService::class.java).apply {
            putExtra(EXTRA_RADIO_STREAM, radioStream)
            action = ACTION_PLAY
        }

        fun newStopIntent(context: Context) = Intent(context, RadioStreamService::class.java).apply {
            action = ACTION_STOP
        }
    }

    private var radioStreamCurrent: RadioStream? = null

    /**
     * Created on first access, so no player exists until the first play, stop or error path
     * touches it. The partial wake lock keeps the CPU running while the screen is off.
     */
    private val mMediaPlayer by lazy {
        Timber.e("MediaPlayer initMediaPlayer")

        MediaPlayer().apply {
            setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioAttributes(
                    AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
            )

            setOnPreparedListener(this@RadioStreamService)
            setOnCompletionListener(this@RadioStreamService)
            setOnErrorListener(this@RadioStreamService)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // The extra may be missing or of another type; the `is RadioStream` check below routes
            // those cases to the foreground-only branch.
            val radioStream = intent.extras?.getSerializable(EXTRA_RADIO_STREAM)
            when {
                it.action == ACTION_PLAY && radioStream is RadioStream && validateNetworkConnectionAndShowDefaultError() -> {
                    // This must run before radioStreamCurrent is replaced, because it compares the
                    // new URL with the previous one.
                    validateRadioUrlBeforeStart(radioStream, radioStreamCurrent)
                    // The assignment happens after prepareAsync has only been queued, so the later
                    // onPrepared callback reads the new stream.
                    radioStreamCurrent = radioStream
                }
                // Stopping only pauses: the player keeps its prepared source, so a later play with
                // the same URL can resume it directly.
                it.action == ACTION_STOP -> pauseRadioPlayer()
                it.action == ACTION_PLAY -> {
                    // The start request still needs its foreground call; the notification is
                    // removed again because nothing plays.
                    setUpAsForeground(radioStreamCurrent?.title, radioStreamCurrent?.subtitle)
                    stopForeground(true)
                }
            }
        } ?: return super.onStartCommand(intent, flags, startId)

        return START_STICKY
    }


    /**
     * Custom method used to start the media player on background service
     */
    override fun onPrepared(player: MediaPlayer) {
        Timber.e("MediaPlayer onPrepared")

        // This runs asynchronously after prepareAsync in couldRestartRadioPlayer.
        startRadioPlayer(radioStreamCurrent)
    }

    /**
     * Custom method used to catch up and respond to all possible Media Player errors
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Timber.e("MediaPlayer onError: type=" + Utils.getMediaPlayerErrorMessage(what) + "\n errorCode=" + Utils.getMediaPlayerErrorMessage(extra))

        // On an I/O error the player is re-prepared with the current stream, and the returned true
        // marks the error as handled. Any other error shows a toast and returns false, which makes
        // MediaPlayer call onCompletion, and that releases the player and stops the service.
        if (extra == MediaPlayer.MEDIA_ERROR_IO)
            return couldRestartRadioPlayer(radioStreamCurrent)
        else
            Toast.makeText(applicationContext, String.format(getString(R.string.no_reachable), getString(R.string.radio)), Toast.LENGTH_SHORT).show()

        return false
    }

    /**
     * Custom method used to catch up and respond to the end of mPlayer media
     */
    override fun onCompletion(mp: MediaPlayer?) {
        Timber.e("MediaPlayer onCompletion")
        stopAndReleaseMediaPlayer()
        updateAndNotifyRadioMediaPlayerState(false)
        stopSelf()
    }

    /**
     * Custom method used to set up the player as Foreground
     */
    private fun setUpAsForeground(title: String?, subtitle: String?) {
        // Tapping the notification body opens the main activity, while the stop button sends
        // ACTION_STOP back to this service through onStartCommand.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, Utils.createIntentForMainActivity(), PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationView = RemoteViews(packageName, R.layout.notification_radio_player).apply {
            setOnClickPendingIntent(R.id.stopButton, PendingIntent.getService(this@RadioStreamService, 0, newStopIntent(this@RadioStreamService), 0))
            setTextViewText(de.promptus.mssngr.berghotel_hammersbach.R.id.titleTextView, title)
            setTextViewText(R.id.subtitleTextView, subtitle)
        }

        startForeground(NotificationUniqueId, NotificationCompat.Builder(applicationContext, "default")
                .setSmallIcon(R.drawable.app_icon_notification)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(subtitle)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setCustomBigContentView(notificationView)
                .setCustomContentView(notificationView)
                .build())
    }

    /**
     * Starts the player if the url is unchanged, otherwise restarts it with the new url.
     */
    private fun validateRadioUrlBeforeStart(newRadioStream: RadioStream, currentRadioStream: RadioStream?) {
        val url = newRadioStream.url ?: ""
        val currentUrl = currentRadioStream?.url ?: ""

        Timber.e("MediaPlayer url-> $url")

        // For example, on the first play radioStreamCurrent is null, so currentUrl is "". A new
        // URL differs from that and goes through a full reset and prepare. Replaying the same URL
        // skips preparation and resumes at once.
        if (url.contentEquals(currentUrl))
            startRadioPlayer(newRadioStream)
        else
            couldRestartRadioPlayer(newRadioStream)
    }

    /**
     * Custom method used to restart the radioStream
     */
    private fun couldRestartRadioPlayer(radioStream: RadioStream?) = radioStream?.url?.let { url ->
        setUpAsForeground(radioStream?.title, radioStream?.subtitle)
        with(mMediaPlayer) {
            // reset returns the player to its idle state, which setDataSource requires, whatever
            // state it was in before.
            reset()
            setDataSource(url)
            prepareAsync()
        }
        true
    } ?: false

    /**
     * Custom method used to start mPlayer.
     */
    private fun startRadioPlayer(radioStream: RadioStream?) {
        mMediaPlayer.start()

        updateAndNotifyRadioMediaPlayerState(true)

        setUpAsForeground(radioStream?.title, radioStream?.subtitle)
    }

    /**
     * Custom method used to pause mPlayer.
     */
    private fun pauseRadioPlayer() {
        mMediaPlayer.pause()

        updateAndNotifyRadioMediaPlayerState(false)

        // true removes the notification as well, but the service keeps running with its paused
        // player.
        stopForeground(true)
    }

    /**
     * Custom method used to stop and release mPlayer.
     */
    private fun stopAndReleaseMediaPlayer() {
        with(mMediaPlayer) {
            stop()
            release()
        }
    }

    private fun updateAndNotifyRadioMediaPlayerState(isPlaying: Boolean) {
        isRadioPlaying = isPlaying
        // The event is built with no arguments; listeners read the new state from isRadioPlaying.
        EventBus.getDefault().post(RadioServiceMessageEventBus())
    }

    private fun showDefaultErrorMessage() {
        Toast.makeText(applicationContext, String.format(getString(R.string.no_reachable), getString(R.string.radio)), Toast.LENGTH_SHORT).show()
    }

    private fun validateNetworkConnectionAndShowDefaultError(): Boolean {
        return Utils.isNetworkConnected().also {
            if (!it) {
                showDefaultErrorMessage()
                // The flag is cleared here so that the next startOrStopRadioService call sends
                // play again rather than stop.
                updateAndNotifyRadioMediaPlayerState(false)
            }
        }
    }
}
