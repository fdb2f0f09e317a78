/*
 * Represents one typed, titled buffet info section as an embedded Realm object held in
 * BuffetConfigRealm's list. Its content entries are converted to and from BuffetInfoContentRealm
 * through the list helpers, so a section and its content always convert together.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetInfoSection
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class BuffetInfoSectionRealm(
    var type: String? = null,
    var title: String? = null,
    var content: RealmList<BuffetInfoContentRealm> = RealmList()
) : RealmObject(), RealmPersistable<BuffetInfoSection, BuffetInfoSectionRealm> {

    override fun createRealmInstance(referenceObject: BuffetInfoSection): BuffetInfoSectionRealm {
        type = referenceObject.type
        title = referenceObject.title
        // A fresh list is assigned on every call, replacing whatever content this object held.
        content = referenceObject.content.convertToRealmList(BuffetInfoContentRealm::class.java)
        return this
    }

    override fun detachRealmInstance(): BuffetInfoSection {
        return BuffetInfoSection().apply {
            this.type = this@BuffetInfoSectionRealm.type
            this.title = this@BuffetInfoSectionRealm.title
            this.content = this@BuffetInfoSectionRealm.content.detachRealmList()
        }
    }
}
