package de.zenvevan.data.navigation

import de.zenvevan.extensions.models.findElement

/**
 * Being a data class, two instances are equal when all seven flags are equal. Every flag defaults
 * to false.
 */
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
         * Each flag is true only when findElement returns non-null for that type. Types not listed
         * here, such as HOME, get no flag.
         */
        fun createNavigationEnabledTypes(navigationGroups: NavigationGroups): NavigationEnabledTypes {
            val navigationEnabledTypes = NavigationEnabledTypes()
            navigationEnabledTypes.activitiesEnabled = findElement(navigationGroups, Navigation.ACTIVITIES) != null
            navigationEnabledTypes.directoriesEnabled = findElement(navigationGroups, Navigation.DIRECTORY) != null
            navigationEnabledTypes.offersEnabled = findElement(navigationGroups, Navigation.OFFERS) != null
            navigationEnabledTypes.bookingsEnabled = findElement(navigationGroups, Navigation.BOOKINGS) != null
            navigationEnabledTypes.pinboardEnabled = findElement(navigationGroups, Navigation.PINBOARD) != null
            navigationEnabledTypes.votingEnabled = findElement(navigationGroups, Navigation.VOTING) != null
            navigationEnabledTypes.kidsClubEnabled = findElement(navigationGroups, Navigation.KIDS_CLUB) != null
            return navigationEnabledTypes
        }
    }
}
