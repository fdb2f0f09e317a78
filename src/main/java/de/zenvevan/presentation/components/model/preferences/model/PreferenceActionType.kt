/*
 * The kinds of action a settings row can trigger.
 */
package de.zenvevan.presentation.components.model.preferences.model

enum class PreferenceActionType {
    CHECKOUT, PINBOARD, PC_CADDIE, CONVENTIONS, LANGUAGE_SWITCH, RATE_APP, RECOMMEND_APP, PRIVACY_STATEMENT, TRACKING, VERSION
}
