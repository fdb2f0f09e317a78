/*
 * Kids club entry. Its config sets only the KIDS_CLUB type, so no fragment is put in the content
 * pane. Instead, the action starts KidsRegistrationActivity as a separate screen.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.KidsRegistrationActivity
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

class ActionNavigationItemKidsClub(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig = object : AppMenuDefaultNavigationConfigImplementation {
        override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.KIDS_CLUB
    }

    override fun performAction(context: Context) {
        // A context that is not an Activity is skipped, and then nothing opens.
        if (context is Activity) {
            context.startActivity(Intent(context, KidsRegistrationActivity::class.java))
        }
    }
}
