/*
 * A settings row drawn with the DETAILS view type; its color defaults to the dark gray font color.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.R

class PreferenceItem(actionType: PreferenceActionType?,
                     title: String?,
                     details: String?,
                     iconUrl: String?,
                     icon: Int?,
                     color: Int = R.color.font_gray_dark)
    : Preference(actionType, title, details, iconUrl, icon, color, PreferenceViewType.DETAILS)
