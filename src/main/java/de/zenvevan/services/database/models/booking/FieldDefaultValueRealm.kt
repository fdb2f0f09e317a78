package de.zenvevan.services.database.models.booking

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The value last entered for a booking field, keyed by the field's label.
 */
@RealmClass
open class FieldDefaultValueRealm(
    @PrimaryKey var label: String? = null,
    var value: String? = null
) : RealmObject()
