/*
 * Converts the content common to every directory entry to and from an embedded Realm object.
 * createRealmInstance copies values into this instance, builds embedded tags, an icon and image
 * and video lists, and returns the instance. detachRealmInstance builds a new
 * BaseDirectoryContent. DirectoryFolderRealm sets orderIndex and directoryType on each child
 * before this copy, which is how those values get stored.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.ImageSetRealm
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.TagsRealm
import de.zenvevan.services.database.models.VideoStreamRealm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Embedded content shared by all directory entries; directory_type and favorite are queried
 * through it.
 */
@RealmClass(embedded = true)
open class BaseDirectoryContentRealm(
    var title: String? = null,
    var text: String? = null,
    var deeplink: String? = null,
    var tags: TagsRealm? = null,
    var icon: ImageSetRealm? = null,
    var images: RealmList<ImageSetRealm>? = null,
    var videos: RealmList<VideoStreamRealm>? = null,
    var orderIndex: Int = 0,
    @RealmField("directory_type") var directoryType: Int = BaseDirectoryContent.DIRECTORY_DEFAULT,
    @RealmField("favorite") var isFavorite: Boolean = false
) : RealmObject(), RealmPersistable<BaseDirectoryContent, BaseDirectoryContentRealm> {

    override fun createRealmInstance(referenceObject: BaseDirectoryContent): BaseDirectoryContentRealm {
        title = referenceObject.title
        text = referenceObject.text
        deeplink = referenceObject.deeplink
        // Absent tags or icon stay null; a new embedded object is built only when the source has
        // one.
        tags = referenceObject.tags?.let { TagsRealm().createRealmInstance(it) }
        icon = referenceObject.icon?.let { ImageSetRealm().createRealmInstance(it) }
        images = referenceObject.images?.convertToRealmList(ImageSetRealm::class.java)
        videos = referenceObject.videos?.convertToRealmList(VideoStreamRealm::class.java)
        // Both values are whatever the caller set on the entry; for folder children, they are the
        // position in the folder and the folder's type.
        orderIndex = referenceObject.orderIndex
        directoryType = referenceObject.directoryType
        isFavorite = referenceObject.isFavorite
        return this
    }

    /**
     * Returns a new object; the embedded lists are turned back through detachRealmList, and null
     * lists stay null.
     */
    override fun detachRealmInstance(): BaseDirectoryContent {
        return BaseDirectoryContent().also {
            it.title = title
            it.text = text
            it.deeplink = deeplink
            it.tags = tags?.detachRealmInstance()
            it.icon = icon?.detachRealmInstance()
            it.images = images?.detachRealmList()
            it.videos = videos?.detachRealmList()
            it.orderIndex = orderIndex
            it.directoryType = directoryType
            it.isFavorite = isFavorite
        }
    }
}
