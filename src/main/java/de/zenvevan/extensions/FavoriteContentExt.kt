/*
 * Maps favorite content to the Realm model classes used to store it; only Page has mappings, and
 * any other content type yields null, which callers must handle.
 */
package de.zenvevan.extensions

import de.zenvevan.data.directory.Page
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.services.database.models.directory.PageRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryPageRealm
import io.realm.RealmModel

fun FavoriteContent.getFavoriteDBDeclaration(): Class<out RealmModel>? =
    when (this) {
        is Page -> FavoriteDirectoryPageRealm::class.java
        else -> null
    }

fun FavoriteContent.getDBDeclaration(): Class<out RealmModel>? =
    when (this) {
        is Page -> PageRealm::class.java
        else -> null
    }
