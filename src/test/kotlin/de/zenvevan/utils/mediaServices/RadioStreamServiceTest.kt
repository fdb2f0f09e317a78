/*
 * Checks RadioStreamService's start and stop through startOrStopRadioService. The first tap sends
 * an intent carrying the stream, and the service then plays and runs in the foreground. A second
 * tap stops playback and leaves the foreground. Without a network the service still shows its
 * foreground notification but does not play. The service is built directly, so each started intent
 * is passed to onStartCommand by hand.
 */
package de.zenvevan.utils.mediaServices

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class RadioStreamServiceTest {

    @Test
    fun radioPlaysInTheForegroundAndASecondTapStopsIt() {
        // Nothing listens on loopback port 1; the shadow player serves the media info registered
        // for this source instead.
        val url = "http://127.0.0.1:1/radio.mp3"
        // Registers a duration of 60 000 ms and a preparation delay of 0 for the URL, so preparing
        // succeeds in the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = Robolectric.buildService(RadioStreamService::class.java).create().get()

        // The radio item's tap, with the item's payload.
        RadioStreamService.startOrStopRadioService(menu, RadioStream(url, "Hotel Radio", "Live"))
        val play = shadowOf(menu).nextStartedService
        assertEquals(url, (play.getSerializableExtra(RadioStreamService.EXTRA_RADIO_STREAM) as RadioStream).url)
        service.onStartCommand(play, 0, 1)
        // Runs the main looper's pending tasks so preparation finishes and playback starts before
        // isRadioPlaying is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RadioStreamService.isRadioPlaying)
        assertEquals(RadioStreamService.NotificationUniqueId, shadowOf(service).lastForegroundNotificationId)

        // With the radio playing, the same call is expected to stop it.
        RadioStreamService.startOrStopRadioService(menu, RadioStream(url, "Hotel Radio", "Live"))
        service.onStartCommand(shadowOf(menu).nextStartedService, 0, 2)
        assertFalse(RadioStreamService.isRadioPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun aTapWithoutNetworkStillAnswersTheForegroundStart() {
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Removing the active network info makes the device look offline.
        shadowOf(menu.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val service = Robolectric.buildService(RadioStreamService::class.java).create().get()

        RadioStreamService.startOrStopRadioService(menu, RadioStream("http://127.0.0.1:1/radio.mp3", "Hotel Radio", "Live"))
        service.onStartCommand(shadowOf(menu).nextStartedService, 0, 1)
        assertFalse(RadioStreamService.isRadioPlaying)
        // The foreground notification is still shown even though nothing plays.
        assertEquals(RadioStreamService.NotificationUniqueId, shadowOf(service).lastForegroundNotificationId)
    }
}
