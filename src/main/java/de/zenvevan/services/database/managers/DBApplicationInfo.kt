/*
 * Stores and reads the single application-info record in Realm, converting between the
 * ApplicationInfo data object and its Realm model.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.ApplicationInfo
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.ApplicationInfoRealm
import io.realm.Realm
import kotlin.io.use

class DBApplicationInfo(val realm: Realm = Realm.getDefaultInstance()) {
    fun save(
        applicationInfo: ApplicationInfo
    ) {
        realm.useTransaction {
            val applicationInfoRealm = ApplicationInfoRealm().createRealmInstance(applicationInfo)
            it.insertOrUpdate(applicationInfoRealm)
        }
    }

    fun loadApplicationInfo(): ApplicationInfo? {
        realm.use { realm ->
            val applicationInfoRealm = realm.where(ApplicationInfoRealm::class.java).findFirst()
            return applicationInfoRealm?.detachRealmInstance()
        }
    }
}
