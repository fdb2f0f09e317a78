/*
 * Keeps the beacon zones stored in Realm in step with a freshly fetched list while preserving when
 * each zone's content was last seen. Saving replaces all zones in one transaction and carries each
 * last-seen value over by matching ids. Loading copies the rows out of Realm and can wrap them in
 * a success response for a callback. updateBeaconLastSeen stamps the current time on one zone.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.beacons.BeaconZoneRealm
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse
import io.realm.Realm
import io.realm.RealmList
import kotlin.io.use
import org.joda.time.Instant

open class DBBeacons(val realm: Realm = Realm.getDefaultInstance()) {
    fun saveBeaconZones(beaconZones: ArrayList<BeaconZone>) {
        realm.useTransaction { realm ->
            val currentBeaconZones = getCurrentBeaconZones(realm)
            realm.delete(BeaconZoneRealm::class.java)

            beaconZones.forEach {
                val beaconRealm = BeaconZoneRealm().createRealmInstance(it)
                val beaconZone = currentBeaconZones.
                find { beaconZone -> beaconZone.getId() == it.getId() }
                beaconZone?.getContentLastSeenAt()?.let { time->
                    beaconRealm.setContentLastSeenAt(time)
                }
                realm.insertOrUpdate(beaconRealm)
            }
        }

    }

    private fun getCurrentBeaconZones(realm: Realm): ArrayList<BeaconZone> {
        val currentBeaconZoneRealm = realm.where(BeaconZoneRealm::class.java).findAll()
        val list = RealmList<BeaconZoneRealm>()
        // copyFromRealm yields unmanaged objects, so the snapshot stays readable after the rows it
        // came from are deleted.
        list.addAll(realm.copyFromRealm(currentBeaconZoneRealm))
        return list.detachRealmList()
    }

    fun loadBeaconZones(): ArrayList<BeaconZone> {
        val list = RealmList<BeaconZoneRealm>()
        realm.use { realm ->
            val beaconZoneList = realm.where(BeaconZoneRealm::class.java).findAll()
            // The rows are copied before use closes the Realm, because managed results can no
            // longer be read after that.
            list.addAll(realm.copyFromRealm(beaconZoneList))
        }
        return list.detachRealmList()
    }

    fun loadBeaconZones(dataBaseCallback: DataBaseCallback<BeaconZonesRestResponse>) {
        val beaconZones = loadBeaconZones()
        deliverBeaconZonesOnDatabaseCallback(beaconZones, dataBaseCallback)
    }

    fun updateBeaconLastSeen(beaconId: Long?) {
        realm.useTransaction {
            // A missing zone is ignored silently, and nothing is created for an unknown id.
            val beaconZoneRealm = it.where(BeaconZoneRealm::class.java).equalTo("id", beaconId).findFirst();
            if(beaconZoneRealm !=null) {
                val lastSeen = Instant.now()
                // The time is stored as epoch milliseconds.
                beaconZoneRealm.setContentLastSeenAt(lastSeen.millis)
                it.insertOrUpdate(beaconZoneRealm)
            }
        }

    }
    private fun deliverBeaconZonesOnDatabaseCallback(beaconZones: ArrayList<BeaconZone>, beaconZonesResponseCallback: DataBaseCallback<BeaconZonesRestResponse>) {
            val beaconZonesApiResponse = BeaconZonesRestResponse(beaconZones)
            beaconZonesApiResponse.setStatus("success")
            beaconZonesResponseCallback.deliverResponseOnMainThread(beaconZonesApiResponse)
        }

    companion object {

        /**
         * Realm only allows writes inside a transaction, so the caller must already have one open.
         */
        fun clearAllBeaconDataWithoutTransaction(realm: Realm) {
            realm.delete(BeaconZoneRealm::class.java)
        }
    }
}
