package de.zenvevan.presentation.components.model.eventLiveData

/**
 * A LiveData value meant to be acted on once, such as a navigation or a message.
 */
open class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * The content on the first call, null afterwards.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
