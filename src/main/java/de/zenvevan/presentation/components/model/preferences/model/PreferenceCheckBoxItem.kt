/*
 * Settings row rendered as a switch, with its view type fixed to CHECKBOX. It stores the disabled
 * state, so true shows the switch off, and disabledStateChanged receives each new disabled value.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.R

class PreferenceCheckBoxItem(var disabled: Boolean,
                             var disabledStateChanged: (disabled: Boolean) -> Unit,
                             actionType: PreferenceActionType?,
                             title: String?,
                             details: String?,
                             iconUrl: String?,
                             icon: Int?,
                             color: Int = R.color.font_gray_dark)
    : Preference(actionType, title, details, iconUrl, icon, color, PreferenceViewType.CHECKBOX)
