/*
 * Remembers the last value entered for each field label in Realm and reads it back as that field's
 * default.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.booking.Field
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.booking.FieldDefaultValueRealm
import io.realm.Realm

class DBFieldDefaultValue(var realm: Realm = Realm.getDefaultInstance()) {

    fun saveFieldDefaultValue(field: Field) {
        realm.useTransaction {
            val fieldRealm = FieldDefaultValueRealm()
            // getDefaultValue looks the entry up by label, so a null label is stored under the
            // empty string and all unlabeled fields share one entry. insertOrUpdate overwrites the
            // earlier value.
            fieldRealm.label = field.label ?: ""
            fieldRealm.value = field.value.toString()
            it.insertOrUpdate(fieldRealm)
        }
    }

    fun getDefaultValue(field: Field): String? {
        realm.use {
            val label = field.label ?: ""
            return DBFind.byPrimaryKey(it, FieldDefaultValueRealm::class.java, label)?.value
        }
    }

    companion object {
        /**
         * Needs a write transaction already open on the caller's Realm.
         */
        fun deleteFieldDefaultValuesWithoutTransaction(realm: Realm) {
            realm.delete(FieldDefaultValueRealm::class.java)
        }
    }
}
