/*
 * Maps each preference view type to the renderer that draws it; each call to getPreferenceView
 * creates a new renderer.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.presentation.components.model.preferences.view.PreferenceCheckBoxView
import de.zenvevan.presentation.components.model.preferences.view.PreferenceItemView

enum class PreferenceViewType {
    DETAILS {
        override fun getPreferenceView(): PreferenceView<*> = PreferenceItemView()
    },
    CHECKBOX {
        override fun getPreferenceView(): PreferenceView<*> = PreferenceCheckBoxView()
    };

    abstract fun getPreferenceView(): PreferenceView<*>
}
