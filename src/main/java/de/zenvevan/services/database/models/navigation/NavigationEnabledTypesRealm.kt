/*
 * Stores which navigation sections are switched on as seven Boolean columns on a single row, and
 * turns them back into a NavigationEnabledTypes.
 */
package de.zenvevan.services.database.models.navigation

import de.zenvevan.data.navigation.NavigationEnabledTypes
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Single row (id 1): which sections the checked hotel's navigation offers.
 */
@RealmClass
open class NavigationEnabledTypesRealm(
    @PrimaryKey var id: Int = 1,
    var activitiesEnabled: Boolean = false,
    var directoriesEnabled: Boolean = false,
    var offersEnabled: Boolean = false,
    var bookingsEnabled: Boolean = false,
    var pinboardEnabled: Boolean = false,
    var votingEnabled: Boolean = false,
    var kidsClubEnabled: Boolean = false
) : RealmObject(), RealmPersistable<NavigationEnabledTypes, NavigationEnabledTypesRealm> {

    /**
     * The id is not copied, so an instance made with the default constructor keeps id 1, and
     * saving it with an update overwrites the one existing row instead of adding another.
     */
    override fun createRealmInstance(referenceObject: NavigationEnabledTypes): NavigationEnabledTypesRealm {
        activitiesEnabled = referenceObject.activitiesEnabled
        directoriesEnabled = referenceObject.directoriesEnabled
        offersEnabled = referenceObject.offersEnabled
        bookingsEnabled = referenceObject.bookingsEnabled
        pinboardEnabled = referenceObject.pinboardEnabled
        votingEnabled = referenceObject.votingEnabled
        kidsClubEnabled = referenceObject.kidsClubEnabled
        return this
    }

    override fun detachRealmInstance(): NavigationEnabledTypes {
        // All seven arguments are Booleans passed by position, so their order must follow the
        // NavigationEnabledTypes constructor; a reordering would compile without error.
        return NavigationEnabledTypes(
            activitiesEnabled,
            directoriesEnabled,
            offersEnabled,
            bookingsEnabled,
            pinboardEnabled,
            votingEnabled,
            kidsClubEnabled
        )
    }
}
