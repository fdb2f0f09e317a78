/*
 * Callbacks a mobile keys connection reports to: endpoint setup outcomes, unregister and
 * transaction failures, and requests for location permission or Bluetooth.
 */
package de.zenvevan.utils.doorLockMobileKeys

interface CustomMobileKeysApiConnectionListener {
    fun onEndpointSetUpComplete()
    fun onEndpointSetUpInvalid()
    fun didUnregisterEndpointFailed()
    fun confirmEndPointSetupSucceed(userToken: String, reservationNumber: String)
    fun mobileKeysTransactionFailed(message: String)
    fun requestLocationPermission()
    fun requestBluetoothEnabled()
}
