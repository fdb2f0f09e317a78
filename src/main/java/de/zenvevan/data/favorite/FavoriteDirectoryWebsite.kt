/*
 * Binds BaseFavorite's three type parameters to Website, WebsiteRealm and
 * FavoriteDirectoryWebsiteRealm; it adds no members.
 */
package de.zenvevan.data.favorite

import de.zenvevan.data.directory.Website
import de.zenvevan.services.database.models.directory.WebsiteRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryWebsiteRealm

class FavoriteDirectoryWebsite : BaseFavorite<Website, WebsiteRealm, FavoriteDirectoryWebsiteRealm>()
