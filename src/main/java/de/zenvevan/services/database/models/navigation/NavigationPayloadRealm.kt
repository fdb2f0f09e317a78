/*
 * Embedded payload of a navigation entry: eight nullable Strings such as url, title, subtitle,
 * icon, image and colour values, copied one to one in both directions.
 */
package de.zenvevan.services.database.models.navigation

import de.zenvevan.data.navigation.NavigationPayload
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class NavigationPayloadRealm(
    var id: String? = null,
    var url: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var selectedIcon: String? = null,
    var imageUrl: String? = null,
    var tertiaryColor: String? = null,
    var onTertiaryColor: String? = null
) : RealmObject(), RealmPersistable<NavigationPayload, NavigationPayloadRealm> {

    /**
     * id is an ordinary String column, not a key; embedded objects cannot have a primary key in
     * Realm.
     */
    override fun createRealmInstance(referenceObject: NavigationPayload): NavigationPayloadRealm {
        id = referenceObject.id
        url = referenceObject.url
        title = referenceObject.title
        subtitle = referenceObject.subtitle
        selectedIcon = referenceObject.selectedIcon
        imageUrl = referenceObject.imageUrl
        tertiaryColor = referenceObject.tertiaryColor
        onTertiaryColor = referenceObject.onTertiaryColor
        return this
    }

    override fun detachRealmInstance(): NavigationPayload {
        // Every argument is a nullable String passed by position, so the order here must match the
        // NavigationPayload constructor or values land in the wrong fields unnoticed.
        return NavigationPayload(id, url, title, subtitle, selectedIcon, imageUrl, tertiaryColor, onTertiaryColor)
    }
}
