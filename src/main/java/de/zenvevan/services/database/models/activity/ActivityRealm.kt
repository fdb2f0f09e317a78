package de.zenvevan.services.database.models.activity

import de.zenvevan.data.activity.Activity
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.booking.AvailabilityRealm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class ActivityRealm(
    @PrimaryKey @RealmField("id") var id: Long = 0,
    @RealmField("base_id") var baseId: String? = null,
    @RealmField("activity_content") var activityContent: BaseActivityContentRealm? = null,
    var type: String? = null,
    var bookable: Boolean = false,
    var showStartTime: Boolean = false,
    var showEndTime: Boolean = false,
    var place: String? = null,
    var placeName: String? = null,
    var email: String? = null,
    var externalId: String? = null,
    var shoppingCartCatalogId: Long? = null,
    var availability: AvailabilityRealm? = null
) : RealmObject(), RealmPersistable<Activity, ActivityRealm> {

    override fun createRealmInstance(referenceObject: Activity): ActivityRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        activityContent = BaseActivityContentRealm().createRealmInstance(referenceObject)
        type = referenceObject.type
        bookable = referenceObject.bookable
        showStartTime = referenceObject.showStartTime
        showEndTime = referenceObject.showEndTime
        place = referenceObject.place
        placeName = referenceObject.placeName
        email = referenceObject.email
        externalId = referenceObject.externalId
        shoppingCartCatalogId = referenceObject.shoppingCartCatalogId
        availability = referenceObject.availability?.let { AvailabilityRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): Activity {
        val activity = Activity()
        activity.id = id
        activity.baseId = baseId
        activity.detachBaseRealmInstance(activityContent)
        activity.type = type
        activity.bookable = bookable
        activity.showStartTime = showStartTime
        activity.showEndTime = showEndTime
        activity.place = place
        activity.placeName = placeName
        activity.email = email
        activity.externalId = externalId
        activity.shoppingCartCatalogId = shoppingCartCatalogId
        activity.availability = availability?.detachRealmInstance()
        return activity
    }
}
