/*
 * Pairs each deep-link case with its URL path string.
 */
package de.zenvevan.presentation

enum class DEEP_LINK_PATH(val path: String) {
    ACCOUNT_REGISTRATION("/account_registration")
}
