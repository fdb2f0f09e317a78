/*
 * Embedded record of the fields every offer kind shares: title, text, deeplink, icon, image and
 * video lists, sort position and favourite flag. Offer, offer folder and offer website rows each
 * build one from their own object and hand it back on detach; orderIndex is what lets a folder put
 * its mixed children back in order.
 */
package de.zenvevan.services.database.models.offer

import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.ImageSetRealm
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.VideoStreamRealm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Embedded content shared by offer folders, offers and offer websites; favorite is queried
 * through it.
 */
@RealmClass(embedded = true)
open class BaseOfferContentRealm(
    var title: String? = null,
    var text: String? = null,
    var deeplink: String? = null,
    var icon: ImageSetRealm? = null,
    var images: RealmList<ImageSetRealm>? = null,
    var videos: RealmList<VideoStreamRealm>? = null,
    var orderIndex: Int = 0,
    @RealmField("favorite") var isFavorite: Boolean = false
) : RealmObject(), RealmPersistable<BaseOfferContent, BaseOfferContentRealm> {

    /**
     * Accepts any BaseOfferContent, which is how the offer kinds pass themselves in; null images
     * or videos stay null instead of turning into empty lists.
     */
    override fun createRealmInstance(referenceObject: BaseOfferContent): BaseOfferContentRealm {
        title = referenceObject.title
        text = referenceObject.text
        deeplink = referenceObject.deeplink
        icon = referenceObject.icon?.let { ImageSetRealm().createRealmInstance(it) }
        images = referenceObject.images?.convertToRealmList(ImageSetRealm::class.java)
        videos = referenceObject.videos?.convertToRealmList(VideoStreamRealm::class.java)
        orderIndex = referenceObject.orderIndex
        isFavorite = referenceObject.isFavorite
        return this
    }

    override fun detachRealmInstance(): BaseOfferContent {
        // The result is a plain BaseOfferContent, never a subclass instance.
        return BaseOfferContent().also {
            it.title = title
            it.text = text
            it.deeplink = deeplink
            it.icon = icon?.detachRealmInstance()
            it.images = images?.detachRealmList()
            it.videos = videos?.detachRealmList()
            it.orderIndex = orderIndex
            it.isFavorite = isFavorite
        }
    }
}
