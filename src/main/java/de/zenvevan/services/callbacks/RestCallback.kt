package de.zenvevan.services.callbacks

/**
 * Hands a web-service result of type T to the wrapped ResponseCallback. The typed constructor lets
 * `RestCallback(callback)` infer T; the other one takes a callback of any type, as
 * `RestCallback<X>(callback)` does.
 */
class RestCallback<T>(val responseCallback: ResponseCallback<*>?, @Suppress("UNUSED_PARAMETER") untyped: Boolean = true) {

    constructor(responseCallback: ResponseCallback<T>?) : this(responseCallback, false)

    val callbackType: CallbackType?
        get() = responseCallback?.callbackType

    fun onSuccess(response: T) {
        target()?.onSuccess(response)
    }

    fun onError(response: T, customErrorType: ResponseCallback.CustomErrorType) {
        target()?.onError(response, customErrorType)
    }

    fun onFailure(messageError: String) {
        target()?.onFailure(messageError)
    }

    @Suppress("UNCHECKED_CAST")
    private fun target(): ResponseCallback<T>? =
        (responseCallback as ResponseCallback<T>?)?.takeIf { it.shouldNotify() }
}
