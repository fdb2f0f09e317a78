/*
 * Navigation action that starts the experience-platform activity, passing the item's title; it has
 * no app-menu configuration.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.ExperiencePlatformActivity

class ActionNavigationItemExperiencePlatform(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    /**
     * A null configuration means no fragment-based menu entry.
     */
    override val appMenuNavigationConfig: AppMenuNavigationConfig?
        get() = null

    override fun performAction(context: Context) {
        context.startActivity(ExperiencePlatformActivity.newIntent(context, navigation.title))
    }
}
