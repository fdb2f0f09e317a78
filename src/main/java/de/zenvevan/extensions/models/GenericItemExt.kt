/*
 * Adds an item to the list only when the valid flag is true.
 */
package de.zenvevan.extensions.models

import de.zenvevan.presentation.components.adapters.GenericItem

fun <T : GenericItem> ArrayList<T>.append(homeItem: T, valid: Boolean = true) {
    if (valid) add(homeItem)
}
