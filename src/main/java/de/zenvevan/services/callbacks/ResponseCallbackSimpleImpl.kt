package de.zenvevan.services.callbacks

/**
 * A ResponseCallback whose handlers do nothing until a subclass overrides them.
 */
open class ResponseCallbackSimpleImpl<T>(callbackType: CallbackType) : ResponseCallback<T>(callbackType)
