/*
 * Turns the navigation groups into seven on/off flags, one per feature type, so callers can check
 * whether a section is present without searching the groups again.
 */
package de.zenvevan.data.navigation

import de.zenvevan.extensions.models.findElement

data class NavigationEnabledTypes
    (
    var activitiesEnabled: Boolean = false,
    var directoriesEnabled: Boolean = false,
    var offersEnabled: Boolean = false,
    var bookingsEnabled: Boolean = false,
    var pinboardEnabled: Boolean = false,
    var votingEnabled: Boolean = false,
    var kidsClubEnabled: Boolean = false
) {
    companion object {
        /**
         * Each flag is true only when findElement returns a non-null result for that type
         * constant. The flags start from all-false defaults, and types such as home or doorlock
         * get no flag.
         */
        fun createNavigationEnabledTypes(navigationGroups: NavigationGroups): NavigationEnabledTypes {
            val navigationEnabledTypes = NavigationEnabledTypes()
            navigationEnabledTypes.activitiesEnabled = navigationGroups.findElement(Navigation.ACTIVITIES) != null
            navigationEnabledTypes.directoriesEnabled = navigationGroups.findElement(Navigation.DIRECTORY) != null
            navigationEnabledTypes.offersEnabled = navigationGroups.findElement(Navigation.OFFERS) != null
            navigationEnabledTypes.bookingsEnabled = navigationGroups.findElement(Navigation.BOOKINGS) != null
            navigationEnabledTypes.pinboardEnabled = navigationGroups.findElement(Navigation.PINBOARD) != null
            navigationEnabledTypes.votingEnabled = navigationGroups.findElement(Navigation.VOTING) != null
            navigationEnabledTypes.kidsClubEnabled = navigationGroups.findElement(Navigation.KIDS_CLUB) != null
            return navigationEnabledTypes
        }
    }
}
