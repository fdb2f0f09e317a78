/*
 * A favourite marker row: its id column is the primary key and the marked id.
 */
package de.zenvevan.services.database.models.favorite

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class FavoriteOfferRealm(@PrimaryKey override var id: Long = 0) : RealmObject(), FavoriteContentRealm
