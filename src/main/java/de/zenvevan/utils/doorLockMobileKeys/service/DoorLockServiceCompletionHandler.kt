/*
 * Callback for a door-lock service request: typed response, or failure message and code.
 */
package de.zenvevan.utils.doorLockMobileKeys.service

interface DoorLockServiceCompletionHandler<T> {
    fun requestSucceeded(response: T)
    fun requestFailed(message: String?, errorCode: Int?)
}
