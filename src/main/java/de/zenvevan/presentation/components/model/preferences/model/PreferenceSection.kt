/*
 * A group of settings rows under a title that may be null.
 */
package de.zenvevan.presentation.components.model.preferences.model

class PreferenceSection(var title: String?, var items: ArrayList<Preference>)
