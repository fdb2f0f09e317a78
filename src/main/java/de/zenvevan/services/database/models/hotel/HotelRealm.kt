/*
 * Persists a Hotel as one Realm row and rebuilds it. createRealmInstance copies scalar fields
 * straight across, turns lists into RealmLists through convertToRealmList and builds embedded
 * Realm objects for icon, estimote and customOptions when present; detachRealmInstance performs
 * the reverse into a new Hotel. Nullable nested values stay null in both directions. Neither
 * method reads or writes checkedIn, so mapping a Hotel never changes it on this object and
 * detaching never carries it over.
 */
package de.zenvevan.services.database.models.hotel

import de.zenvevan.data.hotel.Hotel
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.detachRealmListString
import de.zenvevan.services.database.models.ImageSetRealm
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * A hotel; the one the user is checked in to has checked set.
 */
@RealmClass
open class HotelRealm(
    @PrimaryKey var id: Long = 0,
    var title: String? = null,
    @RealmField("slug") var slug: String? = null,
    var brandSlug: String? = null,
    var description: String? = null,
    var locality: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var zip: String? = null,
    var city: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var website: String? = null,
    var phoneNumbers: RealmList<PhoneNumberRealm>? = null,
    var icon: ImageSetRealm? = null,
    var images: RealmList<ImageSetRealm>? = null,
    var timezone: String? = null,
    var timezoneUtcOffset: Long = 0,
    var enabledLocales: RealmList<String>? = null,
    var privacyStatementUrl: String? = null,
    var isShowWeather: Boolean = false,
    var isPcCaddieEnabled: Boolean = false,
    var estimote: EstimoteRealm? = null,
    var customOptions: HotelCustomOptionsRealm? = null,
    @RealmField("checked") var checkedIn: Boolean = false
) : RealmObject(), RealmPersistable<Hotel, HotelRealm> {

    /**
     * Fills this instance in place and returns it, so the result can be handed to Realm for
     * insertion; on a fresh HotelRealm every mapped column takes the Hotel's value.
     */
    override fun createRealmInstance(referenceObject: Hotel): HotelRealm {
        id = referenceObject.id
        title = referenceObject.title
        slug = referenceObject.slug
        brandSlug = referenceObject.brandSlug
        description = referenceObject.description
        locality = referenceObject.locality
        address1 = referenceObject.address1
        address2 = referenceObject.address2
        zip = referenceObject.zip
        city = referenceObject.city
        latitude = referenceObject.latitude
        longitude = referenceObject.longitude
        website = referenceObject.website
        // phoneNumbers and images are lists of embedded objects; convertToRealmList is given the
        // target Realm class, and a null list stays null rather than becoming empty.
        phoneNumbers = referenceObject.phoneNumbers?.convertToRealmList(PhoneNumberRealm::class.java)
        icon = referenceObject.icon?.let { ImageSetRealm().createRealmInstance(it) }
        images = referenceObject.images?.convertToRealmList(ImageSetRealm::class.java)
        timezone = referenceObject.timezone
        timezoneUtcOffset = referenceObject.timezoneUtcOffset
        // enabledLocales is a list of plain Strings, so the no-argument convertToRealmList is used
        // instead of the one that takes a Realm class.
        enabledLocales = referenceObject.enabledLocales?.convertToRealmList()
        privacyStatementUrl = referenceObject.privacyStatementUrl
        isShowWeather = referenceObject.isShowWeather
        isPcCaddieEnabled = referenceObject.isPcCaddieEnabled
        // estimote and customOptions are embedded objects: each is newly built from the Hotel's
        // value when present and is owned by this hotel row alone.
        estimote = referenceObject.estimote?.let { EstimoteRealm().createRealmInstance(it) }
        customOptions = referenceObject.customOptions?.let { HotelCustomOptionsRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): Hotel {
        // Inside apply the bare property names refer to the new Hotel, so every source value is
        // read through this@HotelRealm; without the label each assignment would copy the Hotel's
        // own default onto itself.
        return Hotel().apply {
            id = this@HotelRealm.id
            title = this@HotelRealm.title
            slug = this@HotelRealm.slug
            brandSlug = this@HotelRealm.brandSlug
            description = this@HotelRealm.description
            locality = this@HotelRealm.locality
            address1 = this@HotelRealm.address1
            address2 = this@HotelRealm.address2
            zip = this@HotelRealm.zip
            city = this@HotelRealm.city
            latitude = this@HotelRealm.latitude
            longitude = this@HotelRealm.longitude
            website = this@HotelRealm.website
            phoneNumbers = this@HotelRealm.phoneNumbers?.detachRealmList()
            icon = this@HotelRealm.icon?.detachRealmInstance()
            images = this@HotelRealm.images?.detachRealmList()
            timezone = this@HotelRealm.timezone
            timezoneUtcOffset = this@HotelRealm.timezoneUtcOffset
            // The String list comes back through detachRealmListString, while detachRealmList
            // handles the lists of Realm objects above.
            enabledLocales = this@HotelRealm.enabledLocales?.detachRealmListString()
            privacyStatementUrl = this@HotelRealm.privacyStatementUrl
            isShowWeather = this@HotelRealm.isShowWeather
            isPcCaddieEnabled = this@HotelRealm.isPcCaddieEnabled
            estimote = this@HotelRealm.estimote?.detachRealmInstance()
            customOptions = this@HotelRealm.customOptions?.detachRealmInstance()
        }
    }
}
