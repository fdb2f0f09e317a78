/*
 * Persists an offer folder tree. createRealmInstance walks the folder's children once, turning
 * subfolders recursively into nested OfferFolderRealm rows and offers and websites into their own
 * rows, each linked from this folder through a RealmList; detachRealmInstance detaches all three
 * lists and merges them.
 */
package de.zenvevan.services.database.models.offer

import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * An offer folder. The children are kept in one list per content type; each child's orderIndex is
 * its position in the folder, which restores the order when the folder is read back.
 */
@RealmClass
open class OfferFolderRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("offer_content") var offerContent: BaseOfferContentRealm? = null,
    var folders: RealmList<OfferFolderRealm> = RealmList(),
    var offers: RealmList<OfferRealm> = RealmList(),
    var websites: RealmList<OfferWebsiteRealm> = RealmList()
) : RealmObject(), RealmPersistable<OfferFolder, OfferFolderRealm> {

    override fun createRealmInstance(referenceObject: OfferFolder): OfferFolderRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        offerContent = BaseOfferContentRealm().createRealmInstance(referenceObject)
        // The lists are replaced, not appended to, so calling this on an instance that already has
        // children leaves only the new ones.
        folders = RealmList()
        offers = RealmList()
        websites = RealmList()
        // orderIndex is written onto the caller's child before its Realm object is built, since
        // that build copies orderIndex into the embedded content; the caller's objects are changed
        // as a result. A child of any other type matches no branch and is not stored.
        referenceObject.children.forEachIndexed { index, child ->
            child.orderIndex = index
            when (child) {
                is OfferFolder -> folders.add(OfferFolderRealm().createRealmInstance(child))
                is Offer -> offers.add(OfferRealm().createRealmInstance(child))
                is OfferWebsite -> websites.add(OfferWebsiteRealm().createRealmInstance(child))
            }
        }
        return this
    }

    override fun detachRealmInstance(): OfferFolder {
        val children = ArrayList<BaseOfferContent>()
        children.addAll(folders.detachRealmList())
        children.addAll(offers.detachRealmList())
        children.addAll(websites.detachRealmList())
        // Example: children Offer A, Folder B, Website C get indices 0, 1, 2; the merge above
        // yields B(1), A(0), C(2), and sorting by orderIndex restores A, B, C.
        children.sortBy { it.orderIndex }

        val offerFolder = OfferFolder()
        offerFolder.id = id
        offerFolder.baseId = baseId
        offerFolder.detachBaseRealmInstance(offerContent)
        offerFolder.children = children
        return offerFolder
    }
}
