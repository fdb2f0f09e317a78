/*
 * Persists a User as a top-level Realm object keyed by token, holding nested objects for
 * configuration, account and profile plus Realm lists of login providers and stays.
 * createRealmInstance walks the domain User and converts each nested part through its own Realm
 * class, while detachRealmInstance reverses this and rebuilds a plain User from each nested
 * detach. Nested parts that are null stay null in both directions.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.User
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Unlike the nested types, this class is not embedded, so it is stored as its own Realm class, and
 * its primary key token identifies the stored user.
 */
@RealmClass
open class UserRealm(
    @PrimaryKey
    @RealmField("token")
    var token: String? = null,
    var apiSecret: String? = null,
    var loginConfiguration: LoginConfigurationRealm? = null,
    var account: AccountRealm? = null,
    var pinboardProfile: PinboardProfileRealm? = null,
    var loginProviders: RealmList<LoginProviderRealm> = RealmList(),
    var stays: RealmList<UserStayRealm> = RealmList()
) : RealmObject(), RealmPersistable<User, UserRealm> {

    override fun createRealmInstance(referenceObject: User): UserRealm {
        token = referenceObject.token
        apiSecret = referenceObject.apiSecret

        loginConfiguration = referenceObject.loginConfiguration?.let {
            LoginConfigurationRealm().createRealmInstance(it)
        }

        account = referenceObject.account?.let {
            AccountRealm().createRealmInstance(it)
        }

        pinboardProfile = referenceObject.pinboardProfile?.let {
            PinboardProfileRealm().createRealmInstance(it)
        }

        // Both lists are replaced with newly converted RealmLists, each named by its element
        // class, so any previous list contents are dropped rather than merged.
        loginProviders = referenceObject.loginProviders.convertToRealmList(LoginProviderRealm::class.java)
        stays = referenceObject.stays.convertToRealmList(UserStayRealm::class.java)
        return this
    }

    override fun detachRealmInstance(): User {
        return User().apply {
            token = this@UserRealm.token
            apiSecret = this@UserRealm.apiSecret
            loginConfiguration = this@UserRealm.loginConfiguration?.detachRealmInstance()
            account = this@UserRealm.account?.detachRealmInstance()
            pinboardProfile = this@UserRealm.pinboardProfile?.detachRealmInstance()
            loginProviders = this@UserRealm.loginProviders.detachRealmList()
            stays = this@UserRealm.stays.detachRealmList()
        }
    }
}
