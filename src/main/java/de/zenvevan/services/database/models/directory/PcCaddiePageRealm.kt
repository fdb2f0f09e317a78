/*
 * Only id, baseId and the shared directory content are stored for a PcCaddiePage;
 * createRealmInstance fills and returns this instance, and detachRealmInstance builds a new
 * PcCaddiePage from those three values.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class PcCaddiePageRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null
) : RealmObject(), RealmPersistable<PcCaddiePage, PcCaddiePageRealm> {

    /**
     * id is the primary key, so saving with an update replaces an existing row with the same id
     * rather than adding a second one.
     */
    override fun createRealmInstance(referenceObject: PcCaddiePage): PcCaddiePageRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        return this
    }

    override fun detachRealmInstance(): PcCaddiePage {
        val page = PcCaddiePage()
        page.id = id
        page.baseId = baseId
        page.detachBaseRealmInstance(directoryContent)
        return page
    }
}
