/*
 * Converts activity content to and from an embedded Realm object. Plain values are copied as they
 * are, and the icon becomes an embedded ImageSetRealm. Images and videos become Realm lists of
 * embedded objects through convertToRealmList, and interest group ids go through the primitives
 * variant. Start and end pass between DateTime and millis.
 */
package de.zenvevan.services.database.models.activity

import de.zenvevan.data.activity.BaseActivityContent
import de.zenvevan.services.database.extensions.convertToPrimitivesRealmList
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachPrimitivesRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.ImageSetRealm
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.VideoStreamRealm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField
import org.joda.time.DateTime

/**
 * Embedded content of an activity or convention. Start and end are epoch millis, so queries can
 * compare them with DateTime.millis.
 */
@RealmClass(embedded = true)
open class BaseActivityContentRealm(
    var title: String? = null,
    var text: String? = null,
    var deeplink: String? = null,
    var icon: ImageSetRealm? = null,
    var images: RealmList<ImageSetRealm>? = null,
    var videos: RealmList<VideoStreamRealm>? = null,
    var phone: String? = null,
    var website: String? = null,
    @RealmField("start") var start: Long? = null,
    @RealmField("end") var end: Long? = null,
    @RealmField("interest_group_ids") var interestGroupIds: RealmList<Long>? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    @RealmField("favorite") var isFavorite: Boolean = false
) : RealmObject(), RealmPersistable<BaseActivityContent, BaseActivityContentRealm> {

    /**
     * Fills this instance and returns it. Each nested value is built fresh, and a null source icon
     * or list stays null rather than becoming empty.
     */
    override fun createRealmInstance(referenceObject: BaseActivityContent): BaseActivityContentRealm {
        title = referenceObject.title
        text = referenceObject.text
        deeplink = referenceObject.deeplink
        icon = referenceObject.icon?.let { ImageSetRealm().createRealmInstance(it) }
        images = referenceObject.images?.convertToRealmList(ImageSetRealm::class.java)
        videos = referenceObject.videos?.convertToRealmList(VideoStreamRealm::class.java)
        phone = referenceObject.phone
        website = referenceObject.website
        // Only the instant is stored, not the time zone. A start of 10:00 at UTC+2 reads back as
        // 08:00 on a device set to UTC, which is the same moment.
        start = referenceObject.start?.millis
        end = referenceObject.end?.millis
        interestGroupIds = referenceObject.interestGroupIds?.convertToPrimitivesRealmList()
        latitude = referenceObject.latitude
        longitude = referenceObject.longitude
        isFavorite = referenceObject.isFavorite
        return this
    }

    override fun detachRealmInstance(): BaseActivityContent {
        // Builds a new BaseActivityContent and leaves this Realm object unchanged.
        return BaseActivityContent().also {
            it.title = title
            it.text = text
            it.deeplink = deeplink
            it.icon = icon?.detachRealmInstance()
            it.images = images?.detachRealmList()
            it.videos = videos?.detachRealmList()
            it.phone = phone
            it.website = website
            // The lambda names its value millis because `it` already refers to the content being
            // filled.
            it.start = start?.let { millis -> DateTime(millis) }
            it.end = end?.let { millis -> DateTime(millis) }
            it.interestGroupIds = interestGroupIds?.detachPrimitivesRealmList()
            it.latitude = latitude
            it.longitude = longitude
            it.isFavorite = isFavorite
        }
    }
}
