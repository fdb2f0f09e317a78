/*
 * Stores the single hideOnApp string of a Tags object as an embedded Realm object;
 * createRealmInstance copies it in, and detachRealmInstance returns it as a new Tags.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.tags.Tags
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class TagsRealm(
    var hideOnApp: String? = null
) : RealmObject(), RealmPersistable<Tags, TagsRealm> {

    override fun createRealmInstance(referenceObject: Tags): TagsRealm {
        hideOnApp = referenceObject.hideOnApp
        return this
    }

    override fun detachRealmInstance(): Tags {
        return Tags(hideOnApp)
    }
}
