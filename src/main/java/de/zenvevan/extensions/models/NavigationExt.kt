/*
 * Finds the first navigation entry of a given type, searching the home page list before the app
 * menu.
 */
package de.zenvevan.extensions.models

import de.zenvevan.data.navigation.Navigation
import de.zenvevan.data.navigation.NavigationGroups

private fun <T : Navigation> ArrayList<T>.findElement(@Navigation.NavigationType type: String) =
        firstOrNull { it.type == type }

fun NavigationGroups.findElement(@Navigation.NavigationType type: String): Navigation? {
    return homePage.findElement(type) ?: appMenu.findElement(type)
}
