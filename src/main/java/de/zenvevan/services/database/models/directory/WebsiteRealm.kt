/*
 * Persists a directory Website, adding a single url column to the id, baseId and embedded shared
 * directory content; createRealmInstance copies onto this instance and returns it, and
 * detachRealmInstance creates a new Website.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.Website
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class WebsiteRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null,
    var url: String? = null
) : RealmObject(), RealmPersistable<Website, WebsiteRealm> {

    override fun createRealmInstance(referenceObject: Website): WebsiteRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        url = referenceObject.url
        return this
    }

    override fun detachRealmInstance(): Website {
        val website = Website()
        website.id = id
        website.baseId = baseId
        website.detachBaseRealmInstance(directoryContent)
        website.url = url
        return website
    }
}
