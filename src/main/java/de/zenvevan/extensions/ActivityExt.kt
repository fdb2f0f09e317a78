/*
 * Starts services and carries an optional child id through intent extras under the key "child.id",
 * which the reader and writer here must keep identical.
 */
package de.zenvevan.extensions

import android.app.Activity
import android.content.Intent
import android.os.Build

fun Activity.startForegroundServiceOnNewerDevices(service: Intent) {
    // From Android O a background-started service must be launched with startForegroundService;
    // older versions only offer startService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(service)
    } else {
        startService(service)
    }
}

/**
 * Yields null when the activity has no intent, the intent has no extras, or no "child.id" string
 * is stored.
 */
fun Activity.extractDeepLinkChildId(): String? = intent?.extras?.getString("child.id")

fun Intent.appendDeepLinkChildId(childId: String?) {
    // A null id leaves the intent untouched instead of storing a null extra.
    childId?.let {
        putExtra("child.id", it)
    }
}
