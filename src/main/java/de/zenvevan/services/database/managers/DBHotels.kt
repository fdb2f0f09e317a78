/*
 * Stores hotels in Realm and reads back the one marked as checked as a plain Hotel, either
 * directly or wrapped in a HotelRestResponse for a callback.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.hotel.Hotel
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.hotel.HotelRealm
import de.zenvevan.services.webservice.response.HotelRestResponse
import io.realm.Realm

class DBHotels(val realm: Realm = Realm.getDefaultInstance()) {

    val checkedHotel: Hotel?
        get() {
            realm.use {
                // use closes this manager's Realm after the lookup, and detachRealmInstance
                // returns a Hotel that is not tied to it. The result is null when no row has
                // checked set.
                return it.where(HotelRealm::class.java).equalTo("checked", true).findFirst()?.detachRealmInstance()
            }
        }

    fun getCheckedHotel(dataBaseCallback: DataBaseCallback<HotelRestResponse>) {
        // The query runs synchronously on the calling thread, and only the finished response is
        // handed to deliverResponseOnMainThread.
        val hotelRestResponse = HotelRestResponse(checkedHotel)
        dataBaseCallback.deliverResponseOnMainThread(hotelRestResponse)
    }

    fun updateOrInsertCheckedHotel(hotel: Hotel) {
        realm.useTransaction {
            val checkedHotelRealm = HotelRealm().createRealmInstance(hotel)
            checkedHotelRealm.checkedIn = true
            it.insertOrUpdate(checkedHotelRealm)
        }
    }

    companion object {
        /**
         * Expects the caller to hold a write transaction on the given Realm.
         */
        fun deleteHotelsWithoutTransaction(realm: Realm) {
            realm.delete(HotelRealm::class.java)
        }
    }
}
