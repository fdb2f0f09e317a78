package de.zenvevan.presentation.components.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import de.zenvevan.data.activity.Activity

/**
 * Keeps the shown activity across configuration changes; its id comes from the fragment's
 * arguments ("extra.activity.id").
 */
class ActivityDetailsLifecycleViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val activityId: Long = savedStateHandle.get<Long>("extra.activity.id") ?: 0L
    var activity: Activity? = null
}
