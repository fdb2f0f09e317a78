/*
 * Converts an ImageSet to and from an embedded Realm object by copying its twelve nullable strings
 * field for field. createRealmInstance fills this instance, and detachRealmInstance builds a new
 * ImageSet.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.ImageSet
import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Embedded: stored only inside a parent object, with no primary key of its own.
 */
@RealmClass(embedded = true)
open class ImageSetRealm(
    var oneToOne_S: String? = null,
    var oneToOne_M: String? = null,
    var oneToOne_L: String? = null,
    var oneToOne_XXL: String? = null,
    var twoToOne_S: String? = null,
    var twoToOne_M: String? = null,
    var twoToOne_L: String? = null,
    var twoToOne_XXL: String? = null,
    var threeToOne_S: String? = null,
    var threeToOne_M: String? = null,
    var threeToOne_L: String? = null,
    var threeToOne_XXL: String? = null
) : RealmObject(), RealmPersistable<ImageSet, ImageSetRealm> {

    /**
     * Every field is overwritten, nulls included, and this same instance is returned, so callers
     * chain the call on a fresh ImageSetRealm().
     */
    override fun createRealmInstance(referenceObject: ImageSet): ImageSetRealm {
        oneToOne_S = referenceObject.oneToOne_S
        oneToOne_M = referenceObject.oneToOne_M
        oneToOne_L = referenceObject.oneToOne_L
        oneToOne_XXL = referenceObject.oneToOne_XXL
        twoToOne_S = referenceObject.twoToOne_S
        twoToOne_M = referenceObject.twoToOne_M
        twoToOne_L = referenceObject.twoToOne_L
        twoToOne_XXL = referenceObject.twoToOne_XXL
        threeToOne_S = referenceObject.threeToOne_S
        threeToOne_M = referenceObject.threeToOne_M
        threeToOne_L = referenceObject.threeToOne_L
        threeToOne_XXL = referenceObject.threeToOne_XXL
        return this
    }

    override fun detachRealmInstance(): ImageSet {
        // The arguments are positional and all of type String?, so their order must match the
        // ImageSet constructor. A swap would still compile and would put values in the wrong
        // fields.
        return ImageSet(
            oneToOne_S, oneToOne_M, oneToOne_L, oneToOne_XXL,
            twoToOne_S, twoToOne_M, twoToOne_L, twoToOne_XXL,
            threeToOne_S, threeToOne_M, threeToOne_L, threeToOne_XXL
        )
    }
}
