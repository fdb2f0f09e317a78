/*
 * Stores a Convention under its code as primary key and hands the shared activity content to a
 * nested BaseActivityContentRealm. Create sets the code and builds a new nested record from the
 * same Convention. Detach reverses this through detachBaseRealmInstance.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.Convention
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.activity.BaseActivityContentRealm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ConventionRealm (@PrimaryKey open var code: String? = null,
                            open var baseActivityContent: BaseActivityContentRealm? = null) : RealmObject(), RealmPersistable<Convention, ConventionRealm> {

    override fun createRealmInstance(referenceObject: Convention): ConventionRealm {
        code = referenceObject.code
        // The whole Convention is passed as the reference object, and a new nested record is made
        // on each call.
        baseActivityContent = BaseActivityContentRealm().createRealmInstance(referenceObject)
        return this
    }

    override fun detachRealmInstance(): Convention {
        val convention = Convention()
        convention.code = code
        // The extension copies the nested record's content back onto the new Convention.
        convention.detachBaseRealmInstance(baseActivityContent)
        return convention
    }

}
