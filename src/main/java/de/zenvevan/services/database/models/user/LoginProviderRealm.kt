/*
 * Maps LoginProvider to an embedded Realm object and back, carrying its optional extras as a
 * nested LoginProviderExtrasRealm. Writing copies the scalar fields and converts the extras, and
 * reading builds a fresh LoginProvider and detaches the extras the same way, so both directions
 * match field for field.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.LoginProvider
import de.zenvevan.services.database.models.RealmPersistable

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass(embedded = true)
open class LoginProviderRealm(
    @RealmField("slug")
    var slug: String? = null,
    var name: String? = null,
    var loginUrl: String? = null,
    var loggedIn: Boolean = false,
    var loginProviderExtras: LoginProviderExtrasRealm? = null
) : RealmObject(), RealmPersistable<LoginProvider, LoginProviderRealm> {

    override fun createRealmInstance(referenceObject: LoginProvider): LoginProviderRealm {
        slug = referenceObject.slug
        name = referenceObject.name
        loginUrl = referenceObject.loginUrl
        loggedIn = referenceObject.loggedIn
        // A null extras object stays null rather than becoming an empty embedded record.
        loginProviderExtras = referenceObject.loginProviderExtras?.let {
            LoginProviderExtrasRealm().createRealmInstance(it)
        }
        return this
    }

    override fun detachRealmInstance(): LoginProvider {
        return LoginProvider().apply {
            slug = this@LoginProviderRealm.slug
            name = this@LoginProviderRealm.name
            loginUrl = this@LoginProviderRealm.loginUrl
            loggedIn = this@LoginProviderRealm.loggedIn
            loginProviderExtras = this@LoginProviderRealm.loginProviderExtras?.detachRealmInstance()
        }
    }
}
