package de.zenvevan.services.callbacks

import android.os.Handler
import android.os.Looper

/**
 * Delivers a response read from the database: processData runs on the calling thread, then the
 * wrapped ResponseCallback is told on the main thread.
 */
abstract class DataBaseCallback<T>(private val responseCallback: ResponseCallback<*>?) {

    abstract fun processData(baseRestResponse: T)

    fun deliverResponseOnMainThread(response: T) {
        processData(response)
        runOnMainThread { it.onSuccess(response) }
    }

    fun deliverResponseErrorOnMainThread(response: T) {
        runOnMainThread { it.onError(response, ResponseCallback.CustomErrorType.ErrorMessage) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun runOnMainThread(action: (ResponseCallback<T>) -> Unit) {
        val callback = responseCallback as ResponseCallback<T>? ?: return
        Handler(Looper.getMainLooper()).post {
            if (callback.shouldNotify()) action(callback)
        }
    }
}
