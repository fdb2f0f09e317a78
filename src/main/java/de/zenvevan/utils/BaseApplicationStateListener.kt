/*
 * Listener base whose foreground hook does nothing unless overridden.
 */
package de.zenvevan.utils

abstract class BaseApplicationStateListener {

    open fun onApplicationWillEnterForeground() {}
}
