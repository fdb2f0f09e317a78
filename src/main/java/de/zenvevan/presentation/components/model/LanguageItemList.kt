/*
 * Pairs a language's identifier with the description shown for it.
 */
package de.zenvevan.presentation.components.model

class LanguageItemList(var languageIdentifier: String, var description: String)
