/*
 * Stores a buffet winner as a top-level Realm object with every field nullable, and copies id,
 * winnerId and superlike one by one in each direction.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class BuffetWinnerRealm(
    var id: String? = null,
    var winnerId: String? = null,
    var superlike: Boolean? = null
) : RealmObject(),
    RealmPersistable<BuffetWinner, BuffetWinnerRealm> {

    override fun createRealmInstance(referenceObject: BuffetWinner): BuffetWinnerRealm {
        id = referenceObject.id
        winnerId = referenceObject.winnerId
        superlike = referenceObject.superlike

        return this
    }

    override fun detachRealmInstance(): BuffetWinner {
        val buffetWinner = BuffetWinner()
        buffetWinner.id = id
        buffetWinner.winnerId = winnerId
        buffetWinner.superlike = superlike
        return buffetWinner
    }

}
