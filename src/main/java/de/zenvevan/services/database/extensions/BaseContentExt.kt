/*
 * Copies the shared base fields of directory, activity and offer content from their Realm models
 * onto the plain data objects. Each function asks the Realm model for its detached form through
 * detachRealmInstance and then assigns the fields one by one onto the receiver, overwriting
 * whatever it held. When the Realm argument is null, or its detached form is null, the receiver is
 * left unchanged. Each variant copies only the fields its type has: directory content adds tags
 * and a directory type, and activity content adds contact, time span, interest groups and
 * coordinates.
 */
package de.zenvevan.services.database.extensions

import de.zenvevan.data.activity.BaseActivityContent
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.services.database.models.activity.BaseActivityContentRealm
import de.zenvevan.services.database.models.directory.BaseDirectoryContentRealm
import de.zenvevan.services.database.models.offer.BaseOfferContentRealm

fun BaseDirectoryContent.detachBaseRealmInstance(directoryContentRealm: BaseDirectoryContentRealm?) {
    directoryContentRealm?.detachRealmInstance()?.let { content ->
        this.title = content.title
        this.text = content.text
        this.deeplink = content.deeplink
        this.tags = content.tags
        this.icon = content.icon
        this.images = content.images
        this.videos = content.videos
        this.orderIndex = content.orderIndex
        this.directoryType = content.directoryType
        this.isFavorite = content.isFavorite
    }
}

fun BaseActivityContent.detachBaseRealmInstance(activityContentRealm: BaseActivityContentRealm?) {
    activityContentRealm?.detachRealmInstance()?.let { content ->
        this.phone = content.phone
        this.website = content.website
        this.start = content.start
        this.end = content.end
        this.interestGroupIds = content.interestGroupIds
        this.longitude = content.longitude
        this.latitude = content.latitude
        this.title = content.title
        this.text = content.text
        this.deeplink = content.deeplink
        this.icon = content.icon
        this.images = content.images
        this.videos = content.videos
        this.isFavorite = content.isFavorite
    }
}

fun BaseOfferContent.detachBaseRealmInstance(offerContentRealm: BaseOfferContentRealm?) {
    offerContentRealm?.detachRealmInstance()?.let { content ->
        this.title = content.title
        this.text = content.text
        this.deeplink = content.deeplink
        this.icon = content.icon
        this.images = content.images
        this.videos = content.videos
        this.orderIndex = content.orderIndex
        this.isFavorite = content.isFavorite
    }
}
