/*
 * Optional navigation extras; Gson fills the bottom call-to-action from home_bottom_cta.
 */
package de.zenvevan.data.navigation

import com.google.gson.annotations.SerializedName

data class NavigationGroupsExtras (
    @SerializedName("home_bottom_cta")
    var homeBottomCTA: Navigation? = null
)
