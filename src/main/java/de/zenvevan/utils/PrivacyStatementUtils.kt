package de.zenvevan.utils

import android.app.Activity
import de.zenvevan.managers.HotelManager

object PrivacyStatementUtils {
    fun createPrivacyFormattedLink(privacyAnchor: PrivacyAnchor): String? {
        val currentHotel = HotelManager.checkedHotel
        // Appends the section fragment to the hotel's privacy URL, e.g. url + "#app-booking";
        // without a URL there is no link.
        return currentHotel?.privacyStatementUrl?.let { "$it${privacyAnchor.anchor}" }
    }

    fun displayPrivacyScreen(fromActivity: Activity?, privacyAnchor: PrivacyAnchor) {
        Utils.browseWebPage(fromActivity, createPrivacyFormattedLink(privacyAnchor))
    }

    enum class PrivacyAnchor(val anchor: String) {
        APP_GENERAL("#app-general"),
        PINBOARD("#app-pinboard"),
        BOOKING("#app-booking"),
        PCCADDIE("#app-pccaddie")
    }
}
