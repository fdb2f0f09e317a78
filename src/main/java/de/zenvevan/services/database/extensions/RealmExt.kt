/*
 * Runs a Realm transaction, then closes the Realm instance, even when the transaction throws.
 */
package de.zenvevan.services.database.extensions

import io.realm.Realm

fun Realm.useTransaction(transaction: Realm.Transaction) {
    this.use { realm ->
        realm.executeTransaction(transaction)
    }
}
