package de.zenvevan.presentation.components.views.navigation.model

import de.zenvevan.data.navigation.Navigation

/**
 * The screens of the app menu; [navigationType] is the server's navigation type of each.
 */
enum class NavigationItemType(val navigationType: String) {
    HOME(Navigation.HOME),
    ACTIVITIES(Navigation.ACTIVITIES),
    BOOKINGS(Navigation.BOOKINGS),
    DIRECTORIES(Navigation.DIRECTORY),
    OFFERS(Navigation.OFFERS),
    PINBOARD(Navigation.PINBOARD),
    CONTACT(Navigation.CONTACT),
    PREFERENCES(Navigation.PREFERENCES),
    CONVENTION(Navigation.CONVENTIONS),
    VOTING(Navigation.VOTING),
    KIDS_CLUB(Navigation.KIDS_CLUB),
    DOOR_LOCK(Navigation.DOORLOCK),
    CHECK_OUT(Navigation.CHECK_OUT),
    DEBUG_BEACONS("debug_beacons");

    companion object {
        /**
         * A tab named by the enum constant or by the navigation type, in any case.
         */
        @JvmStatic
        fun fromTab(tab: String?): NavigationItemType? =
            values().firstOrNull { it.name.equals(tab, true) || it.navigationType.equals(tab, true) }
    }
}
