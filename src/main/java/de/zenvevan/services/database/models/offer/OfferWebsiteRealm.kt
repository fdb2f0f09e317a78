/*
 * Persists an OfferWebsite as id, baseId, a url column and the shared offer fields in an embedded
 * BaseOfferContentRealm, and rebuilds it as a new OfferWebsite on detach.
 */
package de.zenvevan.services.database.models.offer

import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class OfferWebsiteRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("offer_content") var offerContent: BaseOfferContentRealm? = null,
    var url: String? = null
) : RealmObject(), RealmPersistable<OfferWebsite, OfferWebsiteRealm> {

    override fun createRealmInstance(referenceObject: OfferWebsite): OfferWebsiteRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        // The embedded content is rebuilt on each call, so when the website is saved as a folder
        // child, the orderIndex the folder just assigned is what gets stored.
        offerContent = BaseOfferContentRealm().createRealmInstance(referenceObject)
        url = referenceObject.url
        return this
    }

    override fun detachRealmInstance(): OfferWebsite {
        val offerWebsite = OfferWebsite()
        offerWebsite.id = id
        offerWebsite.baseId = baseId
        offerWebsite.detachBaseRealmInstance(offerContent)
        offerWebsite.url = url
        return offerWebsite
    }
}
