/*
 * Lets observers of one-shot event LiveData react only to events that are not yet handled.
 */
package de.zenvevan.presentation.components.model.eventLiveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun  <T> LiveData<out Event<out T>>.observeEvent(owner: LifecycleOwner,crossinline onEventUnhandled: (T) -> Unit) =
    observe(owner, Observer { event ->
        event?.getContentIfNotHandled()?.let {
            onEventUnhandled(it)
        }
    })

inline fun LiveData<out VoidEvent>.observeEvent(owner: LifecycleOwner,crossinline onEventUnhandled: () -> Unit) =
    observe(owner, Observer { event ->
        if(!event.hasBeenHandled()) {
            onEventUnhandled()
        }
    })
