/*
 * Persists a single Offer: contact details, coordinates, place, an optional shopping cart catalog
 * id and optional availability, with the fields shared by all offer kinds in an embedded
 * BaseOfferContentRealm. createRealmInstance fills and returns this instance; detachRealmInstance
 * builds a new Offer.
 */
package de.zenvevan.services.database.models.offer

import de.zenvevan.data.offer.Offer
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.booking.AvailabilityRealm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Offers inside a folder are stored as rows of this class, linked from OfferFolderRealm.offers;
 * the id primary key keeps one row per offer id.
 */
@RealmClass
open class OfferRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("offer_content") var offerContent: BaseOfferContentRealm? = null,
    var email: String? = null,
    var phone: String? = null,
    var website: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var place: String? = null,
    var placeName: String? = null,
    var shoppingCartCatalogId: Long? = null,
    var availability: AvailabilityRealm? = null
) : RealmObject(), RealmPersistable<Offer, OfferRealm> {

    override fun createRealmInstance(referenceObject: Offer): OfferRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        // The Offer is handed over whole; only its shared offer fields, including orderIndex and
        // the favourite flag, end up in the embedded object.
        offerContent = BaseOfferContentRealm().createRealmInstance(referenceObject)
        email = referenceObject.email
        phone = referenceObject.phone
        website = referenceObject.website
        latitude = referenceObject.latitude
        longitude = referenceObject.longitude
        place = referenceObject.place
        placeName = referenceObject.placeName
        // shoppingCartCatalogId is nullable, so an offer without a catalog keeps null rather than
        // 0.
        shoppingCartCatalogId = referenceObject.shoppingCartCatalogId
        availability = referenceObject.availability?.let { AvailabilityRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): Offer {
        val offer = Offer()
        offer.id = id
        offer.baseId = baseId
        offer.detachBaseRealmInstance(offerContent)
        offer.email = email
        offer.phone = phone
        offer.website = website
        offer.latitude = latitude
        offer.longitude = longitude
        offer.place = place
        offer.placeName = placeName
        offer.shoppingCartCatalogId = shoppingCartCatalogId
        offer.availability = availability?.detachRealmInstance()
        return offer
    }
}
