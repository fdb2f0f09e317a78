/*
 * Persists a VenuesFolderNode using only its id, baseId and the shared directory content held in
 * an embedded BaseDirectoryContentRealm; createRealmInstance writes these onto this instance and
 * returns it, and detachRealmInstance restores them on a new VenuesFolderNode.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class VenuesFolderNodeRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null
) : RealmObject(), RealmPersistable<VenuesFolderNode, VenuesFolderNodeRealm> {

    override fun createRealmInstance(referenceObject: VenuesFolderNode): VenuesFolderNodeRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        return this
    }

    override fun detachRealmInstance(): VenuesFolderNode {
        val venuesFolderNode = VenuesFolderNode()
        venuesFolderNode.id = id
        venuesFolderNode.baseId = baseId
        // The shared directory fields are restored by the detachBaseRealmInstance extension from
        // the embedded object, whose property type allows null.
        venuesFolderNode.detachBaseRealmInstance(directoryContent)
        return venuesFolderNode
    }
}
