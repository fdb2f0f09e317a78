/*
 * Keeps the homePage and appMenu navigation entries as two lists of embedded NavigationRealm
 * objects on one row, plus optional extras; createRealmInstance replaces both lists and
 * detachRealmInstance rebuilds a NavigationGroups.
 */
package de.zenvevan.services.database.models.navigation

import de.zenvevan.data.navigation.NavigationGroups
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Single row (id 1): the home page and app menu of the checked hotel.
 */
@RealmClass
open class NavigationGroupsRealm(
    @PrimaryKey var id: Int = 1,
    var homePage: RealmList<NavigationRealm> = RealmList(),
    var appMenu: RealmList<NavigationRealm> = RealmList(),
    var extras: NavigationGroupsExtrasRealm? = null
) : RealmObject(), RealmPersistable<NavigationGroups, NavigationGroupsRealm> {

    /**
     * id is not set here, so the default 1 identifies the one stored row. homePage and appMenu are
     * read without null checks, and each call assigns fresh RealmLists rather than appending to
     * the old ones.
     */
    override fun createRealmInstance(referenceObject: NavigationGroups): NavigationGroupsRealm {
        homePage = referenceObject.homePage.convertToRealmList(NavigationRealm::class.java)
        appMenu = referenceObject.appMenu.convertToRealmList(NavigationRealm::class.java)
        extras = referenceObject.extras?.let { NavigationGroupsExtrasRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): NavigationGroups {
        return NavigationGroups(homePage.detachRealmList(), appMenu.detachRealmList(), extras?.detachRealmInstance())
    }
}
