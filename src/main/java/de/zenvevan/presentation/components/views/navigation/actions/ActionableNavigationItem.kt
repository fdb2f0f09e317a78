/*
 * Contract for a menu entry that carries display data, an optional app-menu configuration and
 * payload, and performs its own action when tapped. The companion factory turns a Navigation into
 * the matching concrete action by its type string. Callers hold items through this interface and
 * call performAction with whatever Context they have; each implementation decides which context
 * kinds it accepts.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.data.navigation.NavigationPayload

/**
 * A null appMenuNavigationConfig means the entry has no fragment-based menu configuration.
 */
interface ActionableNavigationItem {
    val id: Int
    val titleString: String?
    val iconUrl: String?
    val appMenuNavigationConfig: AppMenuNavigationConfig?
    val navigationPayload: NavigationPayload?

    fun performAction(context: Context)

    companion object {
        // Maps the navigation type string to one action class; several types share a class, so
        // "external_browser" and "external_browser_call_to_action_button" both produce
        // ActionNavigationItemExternalBrowser.
        fun create(navigation: Navigation): ActionableNavigationItem? {
            when (navigation.type) {
                "internal_browser", "internal_browser_call_to_action_button" -> return ActionNavigationItemInternalBrowser(
                    navigation
                )

                "external_browser", "external_browser_call_to_action_button" -> return ActionNavigationItemExternalBrowser(
                    navigation
                )

                "conventions" -> return ActionNavigationItemConventions(navigation)

                "offers" -> return ActionNavigationItemOffers(navigation)

                "directory" -> return ActionNavigationItemDirectory(navigation)

                "voting" -> return ActionNavigationItemVoting(navigation)

                "pinboard" -> return ActionNavigationItemPinboard(navigation)

                "home" -> return ActionNavigationItemHome(navigation)

                "radio" -> return ActionNavigationItemRadio(navigation)

                "kids_club" -> return ActionNavigationItemKidsClub(navigation)

                "experience_platform" -> return ActionNavigationItemExperiencePlatform(navigation)

                "deeplink", "deeplink_call_to_action_button" -> return ActionNavigationItemDeeplink(
                    navigation
                )

                "contact" -> return ActionNavigationItemContact(navigation)

                "doorlock" -> return ActionNavigationItemDoorLock(navigation)

                "checkout" -> return ActionNavigationItemCheckOut(navigation)

                "preferences" -> return ActionNavigationItemPreferences(navigation)

                "bookings" -> return ActionNavigationItemBookings(navigation)

                "activities" -> return ActionNavigationItemActivities(navigation)
            }
            // Any unlisted or null type falls through to null, so callers must handle a missing
            // item.
            return null
        }
    }
}
