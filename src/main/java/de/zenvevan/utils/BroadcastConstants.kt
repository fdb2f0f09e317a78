/*
 * Holds the action name of the service notification broadcast.
 */
package de.zenvevan.utils

object BroadcastConstants {
    const val SERVICE_NOTIFICATION_RECEIVED = "de.zenvevan.SERVICE_NOTIFICATION_RECEIVED"
}
