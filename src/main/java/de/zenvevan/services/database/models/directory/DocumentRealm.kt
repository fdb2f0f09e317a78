/*
 * Stores a directory Document in Realm and rebuilds it. createRealmInstance copies the Document's
 * values onto this object and returns it for saving, while detachRealmInstance creates a new
 * Document from the stored columns. Shared directory fields live in an embedded
 * BaseDirectoryContentRealm.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.Document
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class DocumentRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null,
    var dataUrl: String? = null
) : RealmObject(), RealmPersistable<Document, DocumentRealm> {

    override fun createRealmInstance(referenceObject: Document): DocumentRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        // A new embedded object is built on every call, so the Document's current shared directory
        // fields replace any earlier ones.
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        dataUrl = referenceObject.dataUrl
        return this
    }

    override fun detachRealmInstance(): Document {
        val document = Document()
        document.id = id
        document.baseId = baseId
        document.detachBaseRealmInstance(directoryContent)
        document.dataUrl = dataUrl
        return document
    }
}
