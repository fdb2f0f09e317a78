/*
 * Models one navigation entry with an id, a type string, a title, an optional icon and an optional
 * payload, and lists the known type values as constants. Equality and hashing both use all five
 * fields, so entries compare by value and behave consistently as keys in hashed collections.
 */
package de.zenvevan.data.navigation

import androidx.annotation.StringDef

open class Navigation(var id: Int = 0, @NavigationType var type: String = "", var title: String = "", var icon: String? = null,
                 var payload: NavigationPayload? = null) {

    companion object {
        const val UNKNOWN = ""
        const val PREFERENCES = "preferences"
        const val HOME = "home"
        const val ACTIVITIES = "activities"
        const val DIRECTORY = "directory"
        const val OFFERS = "offers"
        const val BOOKINGS = "bookings"
        const val DOORLOCK = "doorlock"
        const val CHECK_OUT = "checkout"
        const val RADIO = "radio"
        const val PINBOARD = "pinboard"
        const val CONVENTIONS = "conventions"
        const val CONTACT = "contact"
        const val EXPERIENCE_PLATFORM = "experience_platform"
        const val VOTING = "voting"
        const val KIDS_CLUB = "kids_club"

        //add-ons
        const val INTERNAL_BROWSER = "internal_browser"
        const val INTERNAL_BROWSER_CALL_TO_ACTION_BUTTON = "internal_browser_call_to_action_button"
        const val EXTERNAL_BROWSER = "external_browser"
        const val EXTERNAL_BROWSER_CALL_TO_ACTION_BUTTON = "external_browser_call_to_action_button"
        const val DEEPLINK = "deeplink"
        const val DEEPLINK_CALL_TO_ACTION_BUTTON = "deeplink_call_to_action_button"
    }

    /**
     * Runtime retention keeps the annotation readable by reflection, and StringDef lets lint check
     * that only the listed constants are assigned to type.
     */
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        UNKNOWN,
        HOME,
        PREFERENCES,
        ACTIVITIES,
        DIRECTORY,
        OFFERS,
        BOOKINGS,
        DOORLOCK,
        CHECK_OUT,
        RADIO,
        PINBOARD,
        CONVENTIONS,
        CONTACT,
        EXPERIENCE_PLATFORM,
        VOTING,
        KIDS_CLUB
    )
    annotation class NavigationType

    override fun equals(other: Any?): Boolean {
        if (other is Navigation) {
            // Payloads match when both are null, or when both are non-null and equal by the
            // payload's own equals.
            val payloadCheck = (payload != null && payload == other.payload) || (payload == null && other.payload == null)
            return other.id == id && other.type == type && other.icon == icon && other.title == title && payloadCheck
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, with a null icon or payload counting as 0;
        // e.g. id 2 with empty type and title and no icon or payload gives 2 × 31^4 = 1847042.
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null payload prints as the text null before the fixed marker and the title.
        return "${payload?.tertiaryColor}KSKSKSK=>$title"
    }
}
