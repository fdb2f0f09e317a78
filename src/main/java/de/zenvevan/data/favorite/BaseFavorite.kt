/*
 * Generic base that binds a plain type, its Realm persistable type and a favorite Realm model.
 * Each inline helper declares its own reified type parameter, which shadows the class parameter of
 * the same name, so it returns the Class the caller names.
 */
package de.zenvevan.data.favorite

import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.favorite.FavoriteContentRealm
import io.realm.RealmModel

abstract class BaseFavorite<PojoType, RealmType : RealmPersistable<PojoType, RealmType?>?, FavContentRealm> where FavContentRealm : RealmModel?, FavContentRealm : FavoriteContentRealm? {
    inline fun <reified FavContentRealm : Any> getFavoriteDBDeclaration(): Class<FavContentRealm> {
        return FavContentRealm::class.java
    }

    inline fun <reified RealmType : Any> getDBDeclaration(): Class<RealmType> {
        return RealmType::class.java
    }
}
