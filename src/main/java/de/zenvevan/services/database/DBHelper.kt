/*
 * Initialises Realm with a versioned default configuration and a migration, then decides whether
 * to clear the Volley cache. A preference flag triggers a restore of the user token and checked
 * hotel, read from preferences and the Volley cache. Either a real migration or that flag leads to
 * the cache being cleared. The restore runs before the clear because it reads from that cache.
 */
package de.zenvevan.services.database

import android.app.Application
import android.util.Log
import de.zenvevan.data.user.User
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.HotelRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.log.RealmLog
import timber.log.Timber

internal object DBHelper {
    /**
     * This is set inside the migration callback and read after the default instance has been
     * opened.
     */
    private var migrationWasPerformed = false
    private var DATABASE_VERSION = 1L

    private val migration =
            RealmMigration { realm, oldVersion, newVersion ->
                val schema = realm.schema
                // Databases at version 0 lose the "PostRealm" class; any migration that runs sets
                // the flag.
                if (oldVersion == 0L) {
                    schema.remove("PostRealm")
                }
                migrationWasPerformed = true
                Timber.e("Realm migration performed from " + oldVersion + " -> " + newVersion + " " + migrationWasPerformed + " ")
            }

    fun databaseSetup(application: Application) {
        Realm.init(application)
        RealmLog.setLevel(Log.DEBUG)

        Realm.setDefaultConfiguration(
                RealmConfiguration.Builder()
                        .schemaVersion(DATABASE_VERSION)
                        .migration(migration)
                        .compactOnLaunch()
                        .build())
        // Opening the default instance runs any pending migration now, so migrationWasPerformed is
        // set before it is checked below.
        Realm.getDefaultInstance().close()

        provideCustomPersistenceAfterDBMigrationWasPerformed()
    }

    private fun provideCustomPersistenceAfterDBMigrationWasPerformed() {
        if (PreferencesManager.instance().provideCustomDBMigration) {
            // The flag is reset first so the restore happens only once.
            PreferencesManager.instance().provideCustomDBMigration = false
            migrationWasPerformed = true
            restorePreviousAppStateFromVolleyCache()
        }

        if (migrationWasPerformed) {
            VolleyManager.instance().clearCache()
        }
    }

    private fun restorePreviousAppStateFromVolleyCache() {
        // A stored token becomes the current user, and with no token the user is left as it was.
        PreferencesManager.instance().userToken?.let {   val user = User(it)
            UserManager.user = user }
        VolleyManager.instance().getCache(CallbackType.HOTEL_CHECKED, HotelRestResponse::class.java)?.hotel?.let {   HotelManager.checkedHotel = it
         Timber.e("====>>> Previous checked hotel ${it}")   }

    }


}
