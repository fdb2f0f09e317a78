/*
 * Builds the sections of the settings list from the checked hotel, the current user, the
 * navigation data passed in and stored preferences. buildPreferenceKeys is the entry point. It
 * reads the hotel and user from their managers and, only when both exist, calls the three private
 * section builders in a fixed order. Each builder returns a PreferenceSection of Preference rows.
 * Rows given an Int icon use a drawable resource. Rows built from a navigation element pass only
 * its icon string and a null icon, so the view holder loads that string instead.
 */
package de.zenvevan.presentation.components.model.preferences

import android.content.res.Resources
import de.zenvevan.R
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.navigation.NavigationEnabledTypes
import de.zenvevan.data.navigation.NavigationGroups
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.findElement
import de.zenvevan.extensions.models.hasManadatoryLoginProvidersForPinboard
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.model.preferences.model.Preference
import de.zenvevan.presentation.components.model.preferences.model.PreferenceActionType
import de.zenvevan.presentation.components.model.preferences.model.PreferenceCheckBoxItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceSection
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils
import java.util.Locale

class PreferenceItemsFactory {
    /**
     * Returns an empty list when no hotel is checked or no user is set, so callers must handle a
     * list with no sections. Otherwise the list holds the hotel, privacy and version sections in
     * that order.
     */
    fun buildPreferenceKeys(navigationGroups: NavigationGroups, navigationEnabledTypes: NavigationEnabledTypes): ArrayList<PreferenceSection> {
        val sections = ArrayList<PreferenceSection>()

        val resources = ApplicationProvider.context().resources

        val hotelChecked = HotelManager.checkedHotel
        val user = UserManager.user
        if (hotelChecked != null && user != null) {
            sections.add(createHotelSection(hotelChecked, user, navigationGroups, navigationEnabledTypes, resources))
            sections.add(createPrivacySection(resources))
            sections.add(createVersionSection(resources))
        }

        return sections
    }

    /**
     * Rows are added in a fixed order, and each optional row depends on one condition. Checkout
     * and conventions appear only when navigationGroups has an element with that key. Pinboard
     * appears only when it is enabled and hasManadatoryLoginProvidersForPinboard is false. Member
     * login appears only when isPcCaddieEnabled is true.
     */
    private fun createHotelSection(hotelChecked: Hotel, user: User, navigationGroups: NavigationGroups, navigationEnabledTypes: NavigationEnabledTypes, resources: Resources): PreferenceSection {
        val items = ArrayList<Preference>()

        val checkoutNavigationElement = navigationGroups.findElement("checkout")
        if (checkoutNavigationElement != null) {
            items.add(PreferenceItem(PreferenceActionType.CHECKOUT, checkoutNavigationElement.title, null, checkoutNavigationElement.icon, null, color = R.color.check_out_button))
        }

        val needsLogin = user.hasManadatoryLoginProvidersForPinboard()
        if (navigationEnabledTypes.pinboardEnabled && !needsLogin) {
            items.add(PreferenceItem(PreferenceActionType.PINBOARD, resources.getString(R.string.prefs_pinboard_profile), null, null, icon = R.drawable.ic_supervisor_account))
        }

        if (hotelChecked.isPcCaddieEnabled) {
            items.add(PreferenceItem(PreferenceActionType.PC_CADDIE, resources.getString(R.string.prefs_member_login), null, null, icon = R.drawable.ic_account_circle))
        }

        val conventionsNavigationElement = navigationGroups.findElement("conventions")
        if (conventionsNavigationElement != null) {
            items.add(PreferenceItem(PreferenceActionType.CONVENTIONS, conventionsNavigationElement.title, null, conventionsNavigationElement.icon, null))
        }

        // A language row appears only with two or more enabled locales, since one locale or a null
        // list leaves nothing to switch to. Its detail is the stored language code turned into a
        // display name in the device's default locale.
        val enabledLocales = hotelChecked.enabledLocales
        if (enabledLocales != null && enabledLocales.size > 1) {
            val languageLocale = Locale(PreferencesManager.instance().userLanguage)
            val languageName = languageLocale.displayName
            items.add(PreferenceItem(PreferenceActionType.LANGUAGE_SWITCH, resources.getString(R.string.language), languageName, null, icon = R.drawable.ic_language_black))
        }

        items.add(PreferenceItem(PreferenceActionType.RATE_APP, resources.getString(R.string.prefs_rate), null, null, icon = R.drawable.prefs_rate_app))

        items.add(PreferenceItem(PreferenceActionType.RECOMMEND_APP, resources.getString(R.string.prefs_recommend), null, null, icon = R.drawable.ic_email_black))

        return PreferenceSection(hotelChecked.title, items)
    }

    private fun createPrivacySection(resources: Resources): PreferenceSection {
        val items = ArrayList<Preference>()

        items.add(PreferenceItem(PreferenceActionType.PRIVACY_STATEMENT, resources.getString(R.string.privacy_statement), null, null, icon = R.drawable.ic_lock_black))

        // The checkbox holds a disabled flag rather than an enabled flag, and its callback writes
        // each change straight back to PreferencesManager.
        items.add(PreferenceCheckBoxItem(PreferencesManager.instance().isGATrackingDisabled,
                { disabled -> PreferencesManager.instance().isGATrackingDisabled = disabled },
                PreferenceActionType.TRACKING,
                resources.getString(R.string.tracking_enabled),
                resources.getString(R.string.tracking_opt_out_description), null, icon = R.drawable.ic_pan_tool_black))

        return PreferenceSection(resources.getString(R.string.privacy), items)
    }

    private fun createVersionSection(resources: Resources): PreferenceSection {
        val items = ArrayList<Preference>()

        items.add(PreferenceItem(PreferenceActionType.VERSION, resources.getString(R.string.prefs_version), Utils.getApplicationVersion(), null, icon = R.drawable.ic_info_black))

        return PreferenceSection(null, items)
    }
}
