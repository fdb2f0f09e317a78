/*
 * Embedded Realm form of a user Account that exists only inside its parent object.
 * createRealmInstance fills this instance from an Account and returns it, turning the links into
 * LinkRealm objects, and detachRealmInstance builds a new Account from the stored values.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.Account
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class AccountRealm(
    var firstName: String? = null,
    var lastName: String? = null,
    var links: RealmList<LinkRealm> = RealmList()
) : RealmObject(), RealmPersistable<Account, AccountRealm> {

    override fun createRealmInstance(referenceObject: Account): AccountRealm {
        firstName = referenceObject.firstName
        lastName = referenceObject.lastName
        // Replaces the whole list, so any links this instance held before are not kept.
        links = referenceObject.links.convertToRealmList(LinkRealm::class.java)
        return this
    }

    override fun detachRealmInstance(): Account {
        return Account(firstName, lastName, links.detachRealmList())
    }
}
