/*
 * Converts a buffet item between its plain BuffetItem form and an embedded Realm object, which
 * Realm stores only inside a parent object. createRealmInstance fills the receiver from a
 * BuffetItem and returns it. detachRealmInstance builds a new BuffetItem from the stored fields
 * and turns the trait and image lists back through detachRealmList.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetItem
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.ImageSetRealm
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class BuffetItemRealm(
    var id: Long = 1,
    var title: String? = null,
    var description: String? = null,
    var traits: RealmList<BuffetTraitRealm> = RealmList(),
    var images: RealmList<ImageSetRealm>? = null
) : RealmObject(),
    RealmPersistable<BuffetItem, BuffetItemRealm> {

    /**
     * Overwrites every field of the receiver instead of creating a new object, so it should be
     * called on a fresh instance, as BuffetMatchRealm does.
     */
    override fun createRealmInstance(referenceObject: BuffetItem): BuffetItemRealm {
        id = referenceObject.id
        title = referenceObject.title
        description = referenceObject.description
        traits = referenceObject.traits.convertToRealmList(BuffetTraitRealm::class.java)
        // A null image list stays null here and again on detach, while traits is always a list.
        images = referenceObject.images?.convertToRealmList(ImageSetRealm::class.java)

        return this
    }

    override fun detachRealmInstance(): BuffetItem {
        val buffetItem = BuffetItem()
        buffetItem.id = id
        buffetItem.title = title
        buffetItem.description = description
        buffetItem.traits = traits.detachRealmList()
        buffetItem.images = images?.detachRealmList()

        return buffetItem
    }
}
