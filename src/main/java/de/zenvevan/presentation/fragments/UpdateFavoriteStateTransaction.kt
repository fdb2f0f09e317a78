/*
 * Applies a favorite toggle to Realm inside one transaction. The website is first converted and
 * inserted or updated. Then a favorite row keyed by the website id is inserted when isFavorite is
 * true, or deleted when it is false.
 */
package de.zenvevan.presentation.fragments

import de.zenvevan.data.directory.Website
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.models.directory.WebsiteRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryWebsiteRealm

import io.realm.Realm
import io.realm.kotlin.deleteFromRealm

class UpdateFavoriteStateTransaction(
    private val baseFavorite: BaseFavorite<*, *, *>,
    private val pojoObject: FavoriteContent,
    private val isFavorite: Boolean
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // pojoObject must be a Website, because any other FavoriteContent throws a
        // ClassCastException here and the transaction is not committed.
        val link = (pojoObject as Website).convertToRealm(WebsiteRealm::class.java)
        realm.insertOrUpdate(link)

        val linkId = pojoObject.id


        if (isFavorite) {
            realm.insertOrUpdate(FavoriteDirectoryWebsiteRealm::class.java.newInstance().apply {
                id = linkId
            })
        } else {
            DBFind.byPrimaryKey(
                realm,
                FavoriteDirectoryWebsiteRealm::class.java,
                linkId
            )?.deleteFromRealm()
        }
    }

}
