/*
 * Holds two string resource ids and an optional URL for a link.
 */
package de.zenvevan.presentation.components.views

import androidx.annotation.StringRes

class PrivacyInfoLinkViewModel(@StringRes var infoTextResId: Int, @StringRes var linkResId: Int, var url: String?)
