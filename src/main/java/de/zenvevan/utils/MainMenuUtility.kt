package de.zenvevan.utils

import android.os.Bundle
import de.zenvevan.data.Post
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.directory.Page
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferWebsite

/**
 * The sections of the main navigation a notification or deep link opens, and the kinds of object
 * it shows there. The type names are those of the server's payloads and navigations.
 */
object MainMenuUtility {

    /**
     * Extra of the main navigation screen that names the section to open.
     */
    private const val TAB_KEY = "tab.key"

    enum class TAB_TYPE(val typeName: String) {
        HOME("home"),
        ACTIVITIES("activities"),
        BOOKINGS("bookings"),
        DIRECTORY("directory"),
        OFFERS("offers"),
        PINBOARD("pinboard"),
        CONTACT("contact"),
        PREFERENCES("preferences");

        companion object {
            @JvmStatic
            fun fromTypeName(typeName: String?): TAB_TYPE? = values().firstOrNull { it.typeName == typeName }
        }
    }

    enum class DETAILS_TYPE(val typeName: String, private val objectClass: Class<*>) {
        ACTIVITIES("activity", Activity::class.java),
        BOOKINGS("booking", Booking::class.java),
        PAGES("page", Page::class.java),
        OFFERS("offer", Offer::class.java),
        OFFER_WEBSITES("offer_website", OfferWebsite::class.java),
        POSTS("post", Post::class.java);

        /**
         * The class of the objects of this kind, by whose name the screens look the object up.
         */
        fun getObjectClass(): Class<*>? = objectClass

        companion object {
            @JvmStatic
            fun fromTypeName(typeName: String?): DETAILS_TYPE? = values().firstOrNull { it.typeName == typeName }
        }
    }

    /**
     * Extras for the main navigation screen to open the given section; empty without one.
     */
    @JvmStatic
    fun getBundleForTabType(tabType: TAB_TYPE?): Bundle =
        Bundle().apply { tabType?.let { putString(TAB_KEY, it.typeName) } }
}
