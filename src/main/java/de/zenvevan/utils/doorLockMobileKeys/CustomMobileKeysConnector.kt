/*
 * Contract for a door-lock mobile keys API: initialize, connect with a listener, set up an
 * endpoint from token, reservation and invitation code, scan, unregister and tear down.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.app.Application
import de.zenvevan.utils.ApplicationProvider

interface CustomMobileKeysConnector {
    fun initializeMobileKeysApi(application: Application)
    fun startupMobileKeysApiConnection(listener: CustomMobileKeysApiConnectionListener)
    fun startMobileKeysEndPointSetup(userToken: String, reservationNumber: String, invitationCode: String)
    fun startMobileKeysScanning()
    fun unregisterMobileKeysEndpoint()
    fun destroyMobileKeysApiConnection()
    fun updateEndPoint()
    fun isEndpointSetupComplete(): Boolean
    fun hasValidKeys(): Boolean
    fun stopScanning()
}

/**
 * A connector whose mobile keys API is initialized and ready for startupMobileKeysApiConnection.
 */
fun createDoorLockConnector(): CustomMobileKeysConnector {
    // createDoorLockConnector builds a CustomMobileKeysConnectorImpl and initializes it before
    // returning it.
    val connector = CustomMobileKeysConnectorImpl()
    // The cast holds because an Android application context is the Application object.
    connector.initializeMobileKeysApi(ApplicationProvider.context().applicationContext as Application)
    return connector
}
