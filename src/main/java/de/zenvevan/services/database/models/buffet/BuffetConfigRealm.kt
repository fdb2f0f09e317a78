/*
 * Stores a buffet configuration as a top-level Realm object, unlike the embedded classes it
 * contains. Scalar fields are copied one to one, while the info sections list is rebuilt through
 * convertToRealmList into BuffetInfoSectionRealm entries, and each of those converts its own
 * content list. Detaching walks the same tree back into plain BuffetConfig objects.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class BuffetConfigRealm(
    var startPageHtml: String? = null,
    var nextOccurrence: String? = null,
    var rankingId: Long? = null,
    var finishedText: String? = null,
    var alreadyFinishedText: String? = null,
    var votableByUser: Boolean? = false,
    var infoSections: RealmList<BuffetInfoSectionRealm> = RealmList()
) : RealmObject(), RealmPersistable<BuffetConfig, BuffetConfigRealm> {

    /**
     * Mutates and returns this instance; votableByUser is copied as is, so a null source value
     * replaces the false default.
     */
    override fun createRealmInstance(referenceObject: BuffetConfig): BuffetConfigRealm {
        startPageHtml = referenceObject.startPageHtml
        nextOccurrence = referenceObject.nextOccurrence
        rankingId = referenceObject.rankingId
        finishedText = referenceObject.finishedText
        alreadyFinishedText = referenceObject.alreadyFinishedText
        votableByUser = referenceObject.votableByUser
        // Assigns a new list rather than appending, so sections held before this call are no
        // longer referenced by this object.
        infoSections = referenceObject.infoSections.convertToRealmList(BuffetInfoSectionRealm::class.java)
        return this
    }

    override fun detachRealmInstance(): BuffetConfig {
        return BuffetConfig().apply {
            this.startPageHtml = this@BuffetConfigRealm.startPageHtml
            this.nextOccurrence = this@BuffetConfigRealm.nextOccurrence
            this.rankingId = this@BuffetConfigRealm.rankingId
            this.finishedText = this@BuffetConfigRealm.finishedText
            this.alreadyFinishedText = this@BuffetConfigRealm.alreadyFinishedText
            this.votableByUser = this@BuffetConfigRealm.votableByUser
            this.infoSections = this@BuffetConfigRealm.infoSections.detachRealmList()
        }
    }
}
