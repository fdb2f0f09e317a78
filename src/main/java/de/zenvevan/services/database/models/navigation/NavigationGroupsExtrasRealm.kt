/*
 * Embedded extras of the navigation groups, holding the optional homeBottomCTA entry as an
 * embedded NavigationRealm.
 */
package de.zenvevan.services.database.models.navigation

import de.zenvevan.data.navigation.NavigationGroupsExtras
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class NavigationGroupsExtrasRealm(
    var homeBottomCTA: NavigationRealm? = null
) : RealmObject(), RealmPersistable<NavigationGroupsExtras, NavigationGroupsExtrasRealm> {

    override fun createRealmInstance(referenceObject: NavigationGroupsExtras): NavigationGroupsExtrasRealm {
        // A missing homeBottomCTA stays null; otherwise a new NavigationRealm is filled from it,
        // and detaching maps it back the same way.
        homeBottomCTA = referenceObject.homeBottomCTA?.let { NavigationRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): NavigationGroupsExtras {
        return NavigationGroupsExtras(homeBottomCTA?.detachRealmInstance())
    }
}
