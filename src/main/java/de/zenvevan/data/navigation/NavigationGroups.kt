/*
 * Holds the home page and app menu navigation lists plus optional extras, and compares them with
 * new menus to tell whether anything changed.
 */
package de.zenvevan.data.navigation

data class NavigationGroups(
    var homePage: ArrayList<Navigation> = arrayListOf(),
    var appMenu: ArrayList<Navigation> = arrayListOf(),
    var extras: NavigationGroupsExtras? = null
) {

    fun hasTheSameAppMenu(newMenu: ArrayList<Navigation>): Boolean {
        return hasTheSameMenu(appMenu, newMenu) 
    }

    fun hasTheSameHomeMenu(newMenu: ArrayList<Navigation>, newExtras: NavigationGroupsExtras?):Boolean {
        // True when both extras are null or both are equal; a null on one side only counts as
        // different.
        val sameCTA = if(extras != null && extras == newExtras) true
            else newExtras == null && extras == null
        return hasTheSameMenu(homePage, newMenu) 
                && sameCTA
    }

    private fun <T: Navigation> hasTheSameMenu(currentMenu: ArrayList<T>, newMenu: ArrayList<T>): Boolean {
        // Each list sits in a one-element array, so contentEquals compares the two lists with
        // their own equals, element by element and in order.
        return arrayOf(currentMenu).contentEquals(arrayOf(newMenu))
    }

}
