/*
 * Embedded label and number pair used in a hotel's phoneNumbers list, mapped to and from the plain
 * PhoneNumber.
 */
package de.zenvevan.services.database.models.hotel

import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class PhoneNumberRealm(
    var label: String? = null,
    var number: String? = null
) : RealmObject(), RealmPersistable<PhoneNumber, PhoneNumberRealm> {

    override fun createRealmInstance(referenceObject: PhoneNumber): PhoneNumberRealm {
        label = referenceObject.label
        number = referenceObject.number
        return this
    }

    override fun detachRealmInstance(): PhoneNumber {
        // Arguments are passed by position, label before number; both are Strings, so a swap would
        // not be caught by the compiler.
        return PhoneNumber(label, number)
    }
}
