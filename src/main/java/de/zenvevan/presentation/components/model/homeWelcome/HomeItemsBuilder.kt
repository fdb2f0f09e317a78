/*
 * Stores the home screen sections through setters and builds a new ordered list from them on each
 * rebuildItems call. Each section is set on its own, and setting one to null leaves it out of the
 * next rebuild.
 */
package de.zenvevan.presentation.components.model.homeWelcome

import de.zenvevan.extensions.models.append
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemImprint
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemPermission
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile

/**
 * Holds the sections of the home screen and lists them in screen order: header, permission card,
 * today's list, tiles, imprint. Missing sections and an empty today's list are left out.
 */
class HomeItemsBuilder {
    private var headerItem: HomeItemHotelImage? = null
    private var permissionItem: HomeItemPermission? = null
    private var dailyListItem: HomeItemDailyList? = null
    private var homePageTilesItems: ArrayList<HomeItemTile> = arrayListOf()
    private var imprintItem: HomeItemImprint? = null

    fun setHeaderItem(item: HomeItemHotelImage?) {
        headerItem = item
    }

    fun setPermissionItem(item: HomeItemPermission?) {
        permissionItem = item
    }

    fun setDailyListItem(item: HomeItemDailyList?) {
        dailyListItem = item
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up in the next
     * rebuild.
     */
    fun setHomePageTilesItems(items: ArrayList<HomeItemTile>) {
        homePageTilesItems = items
    }

    fun setImprintItem(item: HomeItemImprint?) {
        imprintItem = item
    }

    /**
     * Each call builds a new list, so later setter calls do not change a list already returned.
     */
    fun rebuildItems(): List<HomeItem> {
        val items = arrayListOf<HomeItem>()
        headerItem?.let { items.append(it) }
        permissionItem?.let { items.append(it) }
        // The item is passed to append along with whether today's list has any entries.
        dailyListItem?.let { items.append(it, it.viewModel.dailyList.isNotEmpty()) }
        // The tiles follow in the order of the stored list.
        homePageTilesItems.forEach { items.append(it) }
        imprintItem?.let { items.append(it) }
        return items
    }
}
