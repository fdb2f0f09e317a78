/*
 * Realm object for one Link, keyed by identifier, which is the primary key and stored in the
 * column named "identifier". createRealmInstance copies the three fields from a Link into this
 * instance and returns it, and detachRealmInstance builds a new Link from them.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.Link
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Not embedded: DBUser looks links up by identifier, which is unique.
 */
@RealmClass
open class LinkRealm(
    @PrimaryKey @RealmField("identifier") var identifier: String? = null,
    var label: String? = null,
    var url: String? = null
) : RealmObject(), RealmPersistable<Link, LinkRealm> {

    override fun createRealmInstance(referenceObject: Link): LinkRealm {
        identifier = referenceObject.identifier
        label = referenceObject.label
        url = referenceObject.url
        return this
    }

    override fun detachRealmInstance(): Link {
        return Link(identifier, label, url)
    }
}
