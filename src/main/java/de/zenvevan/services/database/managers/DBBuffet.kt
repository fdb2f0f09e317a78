/*
 * Persists buffet data in Realm: a config, a set of matches and a set of winners. On save, each
 * item is mapped from its plain data class into a Realm model. On load, items come back as copies
 * made with copyFromRealm or the detach helpers. Writes run inside useTransaction, while reads run
 * inside use, which closes the realm instance when the block returns. The companion clears all
 * three tables for callers that already hold a write transaction.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.buffet.BuffetConfigRealm
import de.zenvevan.services.database.models.buffet.BuffetMatchRealm
import de.zenvevan.services.database.models.buffet.BuffetWinnerRealm
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import io.realm.Realm
import io.realm.RealmList

open class DBBuffet(val realm: Realm = Realm.getDefaultInstance()) {

    fun saveConfig(config: BuffetConfig) {
        // Clearing the table before inserting leaves only the new config stored, so the findFirst
        // in loadConfig returns it and not an older one.
        realm.useTransaction { realm ->
            realm.delete(BuffetConfigRealm::class.java)
            realm.insertOrUpdate(BuffetConfigRealm().createRealmInstance(config))
        }
    }

    fun loadConfig() =
            realm.use { realm ->
                realm.where(BuffetConfigRealm::class.java).findFirst()?.detachRealmInstance()
            }

    /**
     * When no config is stored, the callback is never invoked, so a caller waiting on it receives
     * nothing.
     */
    fun loadConfig(dataBaseCallback: DataBaseCallback<BuffetConfigRestResponse>) {
        loadConfig()
                ?.let { config ->
                    deliverConfigOnDatabaseCallback(config, dataBaseCallback)
                }
    }

    fun loadMatches() =
            realm.use { realm ->
                val query = realm.where(BuffetMatchRealm::class.java)
                val results = query.findAll()
                RealmList<BuffetMatchRealm>()
                        .apply {
                            // copyFromRealm yields unmanaged objects, which stay readable after
                            // use closes the realm at the end of this block.
                            addAll(realm.copyFromRealm(results))
                        }
                        .detachRealmList()
            }

    fun getBuffetWinners() =
            realm.use { realm ->
                val query = realm.where(BuffetWinnerRealm::class.java)
                val results = query.findAll()
                RealmList<BuffetWinnerRealm>()
                        .apply {
                            addAll(realm.copyFromRealm(results))
                        }
                        .detachRealmList()
            }

    fun saveAllMatches(matches: List<BuffetMatch>) {
        // Upserts each given match and leaves stored matches that are absent from the list
        // untouched; call deleteMatches first to replace the whole set.
        realm.useTransaction { realm ->
            matches.forEach { match ->
                realm.insertOrUpdate(BuffetMatchRealm().createRealmInstance(match))
            }
        }
    }

    fun setBuffetMatchVoted(buffetMatch: BuffetMatch) {
        // Looks up the stored match by its id field; if none is found, nothing is written.
        realm.useTransaction { realm ->
            realm.where(BuffetMatchRealm::class.java)
                    .equalTo("id", buffetMatch.id)
                    .findFirst()
                    ?.let { buffetMatchRealm ->
                        buffetMatchRealm.voted = true
                        realm.insertOrUpdate(buffetMatchRealm)
                    }
        }
    }

    fun saveBuffetWinner(buffetWinner: BuffetWinner) {
        realm.useTransaction { realm ->
            realm.insertOrUpdate(BuffetWinnerRealm().createRealmInstance(buffetWinner))
        }
    }

    fun deleteMatches() {
        realm.useTransaction { realm ->
            realm.delete(BuffetMatchRealm::class.java)
        }
    }

    fun deleteBuffetWinners() {
        realm.useTransaction {
            it.delete(BuffetWinnerRealm::class.java)
        }
    }

    private fun deliverConfigOnDatabaseCallback(config: BuffetConfig, buffetConfigRestResponseDatabaseCallback: DataBaseCallback<BuffetConfigRestResponse>) {
        buffetConfigRestResponseDatabaseCallback.deliverResponseErrorOnMainThread(BuffetConfigRestResponse(config))
    }

    companion object {
        /**
         * Deletes matches, config and winners without opening a transaction, so the caller must
         * already be inside a Realm write transaction.
         */
        fun deleteBuffetDataWithoutTransaction(realm: Realm) {
            realm.delete(BuffetMatchRealm::class.java)
            realm.delete(BuffetConfigRealm::class.java)
            realm.delete(BuffetWinnerRealm::class.java)
        }
    }
}
