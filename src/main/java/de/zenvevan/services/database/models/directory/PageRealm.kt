/*
 * Persists a directory Page with email, phone, website, coordinates, place and optional
 * availability, and restores it. createRealmInstance writes onto this instance and returns it, and
 * detachRealmInstance creates a new Page. Shared directory fields sit in an embedded
 * BaseDirectoryContentRealm, and availability is handed to AvailabilityRealm in both directions.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.Page
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.booking.AvailabilityRealm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Every constructor parameter has a default so Realm gets the no-argument constructor it needs;
 * the values are placeholders until createRealmInstance runs.
 */
@RealmClass
open class PageRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null,
    var email: String? = null,
    var phone: String? = null,
    var website: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var place: String? = null,
    var placeName: String? = null,
    var shoppingCartCatalogId: Long? = null,
    var availability: AvailabilityRealm? = null
) : RealmObject(), RealmPersistable<Page, PageRealm> {

    override fun createRealmInstance(referenceObject: Page): PageRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        email = referenceObject.email
        phone = referenceObject.phone
        website = referenceObject.website
        latitude = referenceObject.latitude
        longitude = referenceObject.longitude
        place = referenceObject.place
        placeName = referenceObject.placeName
        shoppingCartCatalogId = referenceObject.shoppingCartCatalogId
        // A null availability stays null; otherwise a new AvailabilityRealm is filled from it, so
        // the Realm side holds its own instance rather than the Page's object.
        availability = referenceObject.availability?.let { AvailabilityRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): Page {
        val page = Page()
        page.id = id
        page.baseId = baseId
        page.detachBaseRealmInstance(directoryContent)
        page.email = email
        page.phone = phone
        page.website = website
        page.latitude = latitude
        page.longitude = longitude
        page.place = place
        page.placeName = placeName
        page.shoppingCartCatalogId = shoppingCartCatalogId
        // Reverse of the availability mapping: null stays null, otherwise the stored
        // AvailabilityRealm is detached.
        page.availability = availability?.detachRealmInstance()
        return page
    }
}
