/*
 * Wraps one ActionableNavigationItem for the drawer. The id and the menu type come from the action
 * and its config. addMenuItem adds the item to an Android Menu with a tinted title and icon. When
 * chosen, the item runs either the action or the screen returned by appMenuNavigationConfig().
 */
package de.zenvevan.presentation.components.views.navigation.model

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.extensions.loadSvgImage
import de.zenvevan.extensions.setSpanOfCustomFont
import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem
import de.zenvevan.presentation.components.views.navigation.actions.AppMenuDefaultNavigationConfigImplementation
import de.zenvevan.presentation.components.views.navigation.actions.AppMenuNavigationConfig

/**
 * One entry of the drawer menu, drawn in [color] (title and icon).
 */
class NavigationItem(private val action: ActionableNavigationItem, @ColorRes val color: Int = R.color.font_gray_dark) {

    val id: Int
        get() = action.id

    /**
     * Null when the action has no menu config, even though appMenuNavigationConfig() then returns
     * the fallback config.
     */
    val navigationItemType: NavigationItemType?
        get() = action.appMenuNavigationConfig?.navigationAppMenuItemType

    fun addMenuItem(context: Context, menu: Menu) {
        val colorValue = ContextCompat.getColor(context, color)
        // A null title gives an empty menu entry instead of failing.
        val title = SpannableString(action.titleString ?: "")
        // The span covers the whole title. INCLUSIVE_INCLUSIVE also colours text inserted at
        // either end.
        title.setSpan(ForegroundColorSpan(colorValue), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        title.setSpanOfCustomFont(context)

        // The icon is square: one pixel size is used for both width and height.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.image_list_small)
        menu.add(Menu.NONE, id, Menu.NONE, title).apply {
            // Checkable, so the entry can show a checked state in the menu.
            isCheckable = true
            loadSvgImage(context, action.iconUrl, colorValue, iconSize, iconSize)
        }
    }

    /**
     * Items without a menu config of their own (browser links, radio, …) only run their action
     * when chosen in the drawer.
     */
    fun appMenuNavigationConfig(): AppMenuNavigationConfig? = action.appMenuNavigationConfig ?: ACTION_ONLY

    fun performAction(context: Context) {
        action.performAction(context)
    }

    private companion object {
        /**
         * One instance shared by every item without a config. Every property keeps its default, so
         * fragmentClass is null.
         */
        val ACTION_ONLY = object : AppMenuDefaultNavigationConfigImplementation {}
    }
}
