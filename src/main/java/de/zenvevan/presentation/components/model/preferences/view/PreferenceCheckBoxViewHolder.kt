/*
 * Row holder for the switch layout, adding the Switch view.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.widget.Switch

class PreferenceCheckBoxViewHolder : PreferenceViewHolder() {
    internal lateinit var checkBox: Switch
}
