/*
 * Embedded Realm form of a LoginConfiguration holding three nullable string lists.
 * createRealmInstance copies each list of the source into a RealmList and returns this instance,
 * and detachRealmInstance turns the three back into plain lists for a new LoginConfiguration, in
 * the same order.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.LoginConfiguration
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmListString
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class LoginConfigurationRealm(
    var bookingRequiresLoginWith: RealmList<String>? = null,
    var pinboardRequiresLoginWith: RealmList<String>? = null,
    var startupShowsLoginWith: RealmList<String>? = null
) : RealmObject(), RealmPersistable<LoginConfiguration, LoginConfigurationRealm> {

    override fun createRealmInstance(referenceObject: LoginConfiguration): LoginConfigurationRealm {
        // The ?. call keeps a missing list null instead of storing an empty one, and detaching
        // keeps it null as well, so a null list comes back as null.
        bookingRequiresLoginWith = referenceObject.bookingRequiresLoginWith?.convertToRealmList()
        pinboardRequiresLoginWith = referenceObject.pinboardRequiresLoginWith?.convertToRealmList()
        startupShowsLoginWith = referenceObject.startupShowsLoginWith?.convertToRealmList()
        return this
    }

    override fun detachRealmInstance(): LoginConfiguration {
        return LoginConfiguration(
            bookingRequiresLoginWith?.detachRealmListString(),
            pinboardRequiresLoginWith?.detachRealmListString(),
            startupShowsLoginWith?.detachRealmListString()
        )
    }
}
