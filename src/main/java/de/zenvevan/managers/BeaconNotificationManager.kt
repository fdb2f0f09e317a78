/*
 * Presents a beacon zone to the user either as a system notification or as a floating action
 * button on the current BaseNavigationActivity. Both paths open DeepLinksActivity with the zone's
 * resource as the intent data. The button path records a tap as the zone's last sighting and hides
 * itself ten seconds after display, using this instance's timer.
 */
package de.zenvevan.managers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.DeepLinksActivity
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.notification.NotificationUtils

import java.util.Timer
import java.util.TimerTask

class BeaconNotificationManager : BaseManager() {

    companion object {
        const val BEACON_RESOURCE = "BEACON_RESOURCE"
        const val BEACON_ID_KEY = "BEACON_ID"
        /**
         * Used in place of the zone id when the zone has none.
         */
        const val BEACON_ID_NOT_PROVIDED = -1L
    }

    /**
     * Replaced on each button display, because a cancelled Timer cannot schedule again.
     */
    private var timer = Timer()

    fun createSystemNotification(context: Context, beaconZone: BeaconZone) {
        val title = beaconZone.title ?: ""
        val description = beaconZone.description ?: ""
        // The id serves as both the PendingIntent request code and the notification id. A later
        // notification for the same zone therefore replaces the earlier one, and all zones without
        // an id share 1.
        val notificationId = beaconZone.id ?: 1L
        val resource = beaconZone.resource ?: ""

        val resourceUri: Uri = Uri.parse(resource)
        val intent = Intent(context, DeepLinksActivity::class.java)
        intent.data = resourceUri
        intent.putExtra(BEACON_ID_KEY, beaconZone.id)
        intent.putExtra(BEACON_RESOURCE, resource)

        // The Long id is truncated to Int. FLAG_UPDATE_CURRENT makes an existing PendingIntent
        // with the same request code take the new extras.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, notificationId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Posts on the "default" channel, and the description is parsed as HTML so its markup
        // renders as styled text.
        val builder = NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.app_icon_notification)
                .setContentTitle(title)
                .setContentText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            notify(NotificationUtils.Category.BEACON_NOTIFICATION.name, notificationId.toInt(), builder.build())
        }
    }

    /**
     * Displays a floating action button for beacon notifications.
     */
    fun displayFloatingActionButtonNotification(context: Context, beaconZone: BeaconZone) {
        // The cast throws ClassCastException if the context is not a BaseNavigationActivity. If
        // the layout has no such button, nothing is shown.
        val view: FloatingActionButton? = (context as BaseNavigationActivity).findViewById<FloatingActionButton>(R.id.notification_floating_action_button)
        if (view != null) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val beaconId = beaconZone.id ?: BEACON_ID_NOT_PROVIDED
                    val resource = beaconZone.resource ?: ""
                    val uri = Uri.parse(resource)
                    val intent = Intent(context, DeepLinksActivity::class.java)
                    // The zone counts as seen on tap rather than on display, and that last-seen
                    // value feeds the cooldown check in BeaconManager.
                    BeaconDataManager().updateBeaconLastSeen(beaconId)
                    intent.data = uri
                    context.startActivity(intent)
                    GAUtils.trackEvent("Beacon", "tapped", resource, beaconId)
                }
            })
            view.show()

            Utils.vibrate(400L)
            // Cancelling drops any pending hide from an earlier display by this instance, so the
            // button stays for 10000 ms from the latest display.
            timer.cancel()
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's background thread, so the hide is posted
                    // to the UI thread.
                    Utils.runOnUIThread(Runnable {
                        view.hide()
                    })
                }
            }, 10000L)
        }
    }
}
