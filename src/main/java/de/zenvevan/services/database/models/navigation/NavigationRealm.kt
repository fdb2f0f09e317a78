/*
 * Embedded navigation entry with id, type, title, optional icon and an optional embedded payload,
 * converted to and from Navigation.
 */
package de.zenvevan.services.database.models.navigation

import de.zenvevan.data.navigation.Navigation
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class NavigationRealm(
    var id: Int = 0,
    var type: String = "",
    var title: String = "",
    var icon: String? = null,
    var payload: NavigationPayloadRealm? = null
) : RealmObject(), RealmPersistable<Navigation, NavigationRealm> {

    /**
     * type and title are non-null Strings, defaulting to empty only for the no-argument
     * constructor; the payload is rebuilt as a new embedded object or left null.
     */
    override fun createRealmInstance(referenceObject: Navigation): NavigationRealm {
        id = referenceObject.id
        type = referenceObject.type
        title = referenceObject.title
        icon = referenceObject.icon
        payload = referenceObject.payload?.let { NavigationPayloadRealm().createRealmInstance(it) }
        return this
    }

    override fun detachRealmInstance(): Navigation {
        return Navigation(id, type, title, icon, payload?.detachRealmInstance())
    }
}
