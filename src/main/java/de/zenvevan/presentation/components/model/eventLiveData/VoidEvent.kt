package de.zenvevan.presentation.components.model.eventLiveData

/**
 * An event without content, acted on once.
 */
class VoidEvent {
    private var handled = false

    /**
     * False on the first call, which marks the event handled; true afterwards.
     */
    fun hasBeenHandled(): Boolean {
        val wasHandled = handled
        handled = true
        return wasHandled
    }
}
