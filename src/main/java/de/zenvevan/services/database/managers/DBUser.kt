/*
 * Stores and reads the user record in Realm, together with links and login providers found by key.
 * saveUser keeps at most one UserRealm by clearing the table first. The pinboard methods edit
 * whichever user findFirst returns, inside a transaction. Reads run in realm.use, which closes the
 * held Realm when the block ends.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.user.Link
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.data.user.User
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.user.LinkRealm
import de.zenvevan.services.database.models.user.LoginProviderRealm
import de.zenvevan.services.database.models.user.PinboardProfileRealm
import de.zenvevan.services.database.models.user.UserRealm
import de.zenvevan.services.webservice.response.UserResponse
import io.realm.Realm

open class DBUser(val realm: Realm = Realm.getDefaultInstance()) {

    fun saveUser(user: User) {
        realm.useTransaction {
            // Only one user is stored at a time
            it.delete(UserRealm::class.java)
            it.insertOrUpdate(UserRealm().createRealmInstance(user))
        }
    }

    /**
     * Matches on token and returns the first hit converted by detachRealmInstance, or null when
     * none matches.
     */
    fun loadUser(token: String?): User? = realm.use { realm ->
        realm.where(UserRealm::class.java)
                .equalTo("token", token)
                .findFirst()?.detachRealmInstance()
    }

    /**
     * Runs the synchronous lookup on the calling thread; the response's user is null when no user
     * matches the token.
     */
    fun loadUser(token: String?, dataBaseCallback: DataBaseCallback<UserResponse>) {
        val user = loadUser(token)
        dataBaseCallback.deliverResponseOnMainThread(UserResponse().apply { this.user = user })
    }


    fun getLinkForKey(key: String): Link? = realm.use { realm ->
        realm.where(LinkRealm::class.java)
                .equalTo("identifier", key)
                .findFirst()?.detachRealmInstance()
    }

    fun getLoginProviderBySlug(slug: String): LoginProvider? = realm.use { realm ->
        realm.where(LoginProviderRealm::class.java)
                .equalTo("slug", slug)
                .findFirst()?.detachRealmInstance()
    }

    /**
     * The result is carried out of the transaction block through detachedUser; null is returned
     * when no user is stored.
     */
    fun deletePinboardProfile(): User? {
        var detachedUser: User? = null
        realm.useTransaction {
            val user = it.where(UserRealm::class.java).findFirst()
            if (user != null) {
                // Deletes the linked profile object itself; the user row is then written back and
                // converted while still inside the transaction.
                user.pinboardProfile?.deleteFromRealm()
                it.insertOrUpdate(user)
            }
            detachedUser = user?.detachRealmInstance()
        }
        return detachedUser
    }

    fun updatePinboardProfile(pinboardProfile: PinboardProfile): User? {
        var detachedUser: User? = null
        realm.useTransaction {
            val user = it.where(UserRealm::class.java).findFirst()
            if (user != null) {
                // Links a newly built PinboardProfileRealm in place of whatever profile the user
                // had.
                user.pinboardProfile = PinboardProfileRealm().createRealmInstance(pinboardProfile)
                it.insertOrUpdate(user)
            }
            detachedUser = user?.detachRealmInstance()
        }
        return detachedUser
    }

    fun deleteUser() {
        realm.useTransaction {
            it.delete(UserRealm::class.java)
        }
    }
}
