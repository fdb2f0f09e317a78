/*
 * Base model of one settings row: action, texts, a drawable id or icon string, a color resource,
 * and the view type that renders it.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.R

abstract class Preference(var actionType: PreferenceActionType?,
                          var title: String?,
                          var details: String?,
                          var iconUrl: String?,
                          var icon: Int?,
                          var color: Int = R.color.font_gray_dark,
                          var viewType: PreferenceViewType = PreferenceViewType.DETAILS)
