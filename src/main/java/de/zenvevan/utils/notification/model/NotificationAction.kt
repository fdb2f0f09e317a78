/*
 * Holds a notification action's display text, resource id and PendingIntent together.
 */
package de.zenvevan.utils.notification.model

import android.app.PendingIntent

class NotificationAction(val textForDisplay: String, val resourceId: Int, val intent: PendingIntent)
