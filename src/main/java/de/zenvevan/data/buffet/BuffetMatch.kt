/*
 * Pairs two buffet items, which Gson reads from the JSON keys item_1 and item_2.
 */
package de.zenvevan.data.buffet

import com.google.gson.annotations.SerializedName

import io.realm.annotations.RealmField

/**
 * The voted flag starts false, and the Realm-mapped id defaults to 1.
 */
class BuffetMatch(
    @RealmField("id")
    var id:Long = 1,
    @SerializedName("item_1")
    var item1: BuffetItem? = null,
    @SerializedName("item_2")
    var item2: BuffetItem? = null,
    var voted: Boolean = false
)
