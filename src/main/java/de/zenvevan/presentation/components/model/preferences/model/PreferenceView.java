/*
 * Builds or fills the row view for one preference, given an itemView that may be reused and the
 * parent.
 */
package de.zenvevan.presentation.components.model.preferences.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PreferenceView<T extends Preference> {
    View getPreferenceView(T preference, LayoutInflater layoutInflater, View itemView, ViewGroup parent);
}
