/*
 * Finds a view's hosting Activity and toggles its visibility.
 */
package de.zenvevan.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

fun View.getActivity(): Activity? {
    var context = this.context
    // Unwraps wrapper contexts such as themed ones until an Activity is found; a chain ending in a
    // non-wrapper context gives null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.updateVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
