/*
 * Turns a response's status field into the callback's error or success method.
 */
package de.zenvevan.extensions

import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.Utils

fun <T : BaseRestResponse> ResponseCallback<T>.defaultNotModifiedHandling(response: T) {
    // Without a status no callback is made at all.
    val status = response.status ?: return

    // Only "error" and "success" lead to a call; any other status is silently ignored, and both
    // calls are handed to Utils.runOnUIThread.
    when (status) {
        "error" -> Utils.runOnUIThread {
            this.onError(
                response,
                ResponseCallback.CustomErrorType.ErrorMessage
            )
        }
        "success" -> Utils.runOnUIThread { this.onSuccess(response) }
    }
}
