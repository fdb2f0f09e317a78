/*
 * Chooses which website details button to build for a link. It tests, in declaration order,
 * whether the link contains each host fragment listed in a private enum. Each enum entry builds
 * its own button with its own title and icon. The factory returns the button of the first entry
 * that matches. Because matching is by substring in declaration order, a longer, more specific
 * host must be declared before any shorter host it contains.
 */
package de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory

import de.zenvevan.R
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonWebsite
import de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific.DetailsButtonWebsiteTuiBlueBooking
import de.zenvevan.utils.ApplicationProvider
import java.util.Locale

class DetailsButtonWebsiteFactory {

    /**
     * Different types of website to open in app by default.
     * Some custom buttons are provided depending on the website provided.
     */
    private enum class DetailsButtonWebsiteType(val websiteSearched: String) {

        RATE("www.surveygizmo.com") {
            override fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite {
                val context = ApplicationProvider.context()
                return DetailsButtonWebsite(websiteProvided, context.getString(R.string.rate), R.drawable.icon_rate)
            }
        },
        /**
         * This entry is declared before the entry whose fragment this host contains, so links to
         * this subdomain get the table-booking button rather than the generic one.
         */
        BOOKING_SPA("spa.tui-blue.com") {
            override fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite {
                val locale = Locale.getDefault()
                var language = locale.language
                // Keeps only the part of the language code before the first hyphen; a code without
                // a hyphen is kept whole.
                language = language.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                var website = websiteProvided
                // These are substring tests, so for English (en) and Turkish (tr) the host prefix
                // gets the language code and a trailing slash appended, e.g. for tr it becomes the
                // prefix followed by /tr/. Other languages leave the link unchanged.
                if (language.contains(Locale.ENGLISH.language) || language.contains("tr")) {
                    val replacement = String.format("%s/%s/", "https://spa.tui-blue.com", language)
                    website = website.replace("https://spa.tui-blue.com", replacement)
                }
                return DetailsButtonWebsiteTuiBlueBooking(website, ApplicationProvider.context().getString(R.string.button_title_table_booking), R.drawable.ic_book)
            }
        },
        TUI_BLUE(CUSTOM_LINK_TUI_BLUE) {
            override fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite {
                return DetailsButtonWebsiteTuiBlueBooking(websiteProvided)
            }
        },
        TICKETINO(CUSTOM_LINK_TICKETINO) {
            override fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite {
                return DetailsButtonWebsite(websiteProvided,
                    ApplicationProvider.context().getString(R.string.tickets),
                    R.drawable.ic_book)
            }
        },
        DEFAULT(DEFAULT_LINK) {
            override fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite {
                return DetailsButtonWebsite(websiteProvided)
            }
        };



        abstract fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite
    }

    companion object {
        private const val DEFAULT_LINK = ""
        private const val CUSTOM_LINK_TUI_BLUE = "tui-blue.com"
        private const val CUSTOM_LINK_RATE = "www.surveygizmo.com"
        private const val CUSTOM_LINK_BOOKING_SPA = "spa.tui-blue.com"
        private const val CUSTOM_LINK_TICKETINO = "ticketino.com"


        /**
         * Create a detailsbutton for by categorizing the type of website and providing the correct design.
         */
        fun create(websiteString: String?): DetailsButtonWebsite {
            // A null website becomes an empty string before matching.
            val website = websiteString ?: ""
            val possibleWebsite = DetailsButtonWebsiteType.values()
            val websitesDetected = mutableListOf<DetailsButtonWebsiteType>()
            // Every matching entry is collected in enum order; the loop does not stop at the first
            // match.
            possibleWebsite.forEach {
                if (website.contains(it.websiteSearched)) {
                    websitesDetected.add(it)
                }
            }

            //Only the first detected website is used
            websitesDetected.forEach {
                // The return inside forEach exits create, so only the first collected entry builds
                // the button.
                return it.createWebsiteButton(website)
            }

            //No special provided, just take by default.
            return DetailsButtonWebsiteType.DEFAULT.createWebsiteButton(website)
        }

    }
}
