/*
 * Mirrors LoginProviderExtras as an embedded Realm object owned by its parent record, with no
 * primary key; data goes in through createRealmInstance and comes back out through
 * detachRealmInstance.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.LoginProviderExtras
import de.zenvevan.services.database.models.RealmPersistable

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class LoginProviderExtrasRealm(
    var tuiBlueCookie: String? = null,
    var slug: String? = null
) : RealmObject(), RealmPersistable<LoginProviderExtras, LoginProviderExtrasRealm> {

    /**
     * Fills this instance in place and returns it, so callers start from a fresh empty object.
     */
    override fun createRealmInstance(referenceObject: LoginProviderExtras): LoginProviderExtrasRealm {
        tuiBlueCookie = referenceObject.tuiBlueCookie
        slug = referenceObject.slug
        return this
    }

    override fun detachRealmInstance(): LoginProviderExtras {
        return LoginProviderExtras().apply {
            tuiBlueCookie = this@LoginProviderExtrasRealm.tuiBlueCookie
            slug = this@LoginProviderExtrasRealm.slug
        }
    }
}
