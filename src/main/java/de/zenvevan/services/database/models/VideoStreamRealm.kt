/*
 * Stores a VideoStream's url and thumbnailUrl as an embedded Realm object, copied in and back out
 * field for field.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.VideoStream
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class VideoStreamRealm(
    var url: String? = null,
    var thumbnailUrl: String? = null
) : RealmObject(), RealmPersistable<VideoStream, VideoStreamRealm> {

    override fun createRealmInstance(referenceObject: VideoStream): VideoStreamRealm {
        url = referenceObject.url
        thumbnailUrl = referenceObject.thumbnailUrl
        return this
    }

    override fun detachRealmInstance(): VideoStream {
        // Positional arguments: url first, then thumbnailUrl, as both are String?.
        return VideoStream(url, thumbnailUrl)
    }
}
