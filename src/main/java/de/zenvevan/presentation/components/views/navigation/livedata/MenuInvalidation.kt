/*
 * Pairs two flags that tell whether the app menu and the home page need invalidating. The three
 * factories cover both, home page only and neither, but not the app menu alone.
 */
package de.zenvevan.presentation.components.views.navigation.livedata

private data class MenuInvalidation(val invalidateAppMenu: Boolean, val invalidateHomePage: Boolean) {
    companion object {
        fun createInvalidationBothMenus(): MenuInvalidation {
            return MenuInvalidation(true, true)
        }

        fun createInvalidationHomeMenu(): MenuInvalidation {
            return MenuInvalidation(false, true)
        }

        fun createNothingToInvalidate(): MenuInvalidation {
            return MenuInvalidation(false, false)
        }
    }
}
