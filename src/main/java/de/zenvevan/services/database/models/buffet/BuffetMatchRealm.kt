/*
 * Stores a buffet match as a top-level Realm object: a pair of items plus a voted flag, with each
 * item held as an embedded BuffetItemRealm. Conversion in both directions goes through each item's
 * own createRealmInstance and detachRealmInstance.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class BuffetMatchRealm(
    @RealmField("id") var id: Long = 1,
    var item1: BuffetItemRealm? = null,
    var item2: BuffetItemRealm? = null,
    var voted: Boolean = false
) : RealmObject(),
    RealmPersistable<BuffetMatch, BuffetMatchRealm> {

    override fun createRealmInstance(referenceObject: BuffetMatch): BuffetMatchRealm {
        id = referenceObject.id
        // Each present item gets its own new BuffetItemRealm, so the two items never share an
        // instance; a missing item stays null.
        item1 = referenceObject.item1?.let {
            BuffetItemRealm().createRealmInstance(it)
        }
        item2 = referenceObject.item2?.let {
            BuffetItemRealm().createRealmInstance(it)
        }

        voted = referenceObject.voted

        return this
    }

    override fun detachRealmInstance(): BuffetMatch {
        val buffetMatch = BuffetMatch()
        buffetMatch.id = id
        buffetMatch.item1 = item1?.detachRealmInstance()
        buffetMatch.item2 = item2?.detachRealmInstance()
        buffetMatch.voted = voted
        return buffetMatch
    }

}
