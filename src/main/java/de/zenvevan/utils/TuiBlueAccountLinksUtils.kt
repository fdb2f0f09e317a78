/*
 * Opens account pages in the in-app login browser, filling each URL template's %s with the stored
 * user language.
 */
package de.zenvevan.utils

import android.app.Activity
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.WebBrowserTuiBlueAccountLoginActivity

object TuiBlueAccountLinksUtils {

    private const val ChangePasswordLink = "https://account.hotel.example/%s/account/lost-password?disableHeader=1"
    private const val MyDataLink = "https://account.hotel.example/%s/account/edit-profile?disableHeader=1&utm_source=app&utm_medium=referral&utm_campaign=app_account"

    fun handleChangePasswordAction(activity: Activity) {
        // Each action builds its URL when it is called, so a changed language preference applies
        // to the next call.
        val url = String.format(ChangePasswordLink, PreferencesManager.instance().userLanguage)
        activity.startActivity(WebBrowserTuiBlueAccountLoginActivity.newIntent(activity, url))
    }

    fun handleMyDataAction(activity: Activity) {
        val url = String.format(MyDataLink, PreferencesManager.instance().userLanguage)
        activity.startActivity(WebBrowserTuiBlueAccountLoginActivity.newIntent(activity, url))
    }
}
