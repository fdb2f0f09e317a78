/*
 * Wraps the Mobile Keys SDK to run a door-lock session: it sets up the SDK, starts it, sets up,
 * updates or unregisters the mobile endpoint, lists keys and starts or stops BLE scanning. Results
 * go to a CustomMobileKeysApiConnectionListener. initializeMobileKeysApi must run first because it
 * assigns mobileKeysFactory. startupMobileKeysApiConnection then stores the listener and passes
 * this object as the callback, so the class's own completed and failed handlers answer only
 * application startup. The other operations use anonymous SimpleMobileKeysCallback subclasses that
 * share the listener, the stored userToken and reservationNumber, and the bluetoothEnableRequested
 * flag.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ScanMode
import com.assaabloy.mobilekeys.api.ble.TapOpeningTrigger

import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.BluetoothUtils

import timber.log.Timber

/**
 * Implements MobileKeysCallback itself so that its two handle methods can serve as the application
 * startup callback.
 */
class CustomMobileKeysConnectorImpl : MobileKeysCallback, CustomMobileKeysConnector {
    /**
     * Any call that goes through getMobileKeys before initializeMobileKeysApi finds this lateinit
     * property unassigned and throws UninitializedPropertyAccessException.
     */
    lateinit var mobileKeysFactory: MobileKeysApi
    /**
     * Every callback reaches the listener through a safe call, so after
     * destroyMobileKeysApiConnection sets it to null, later results are only logged.
     */
    var customMobileKeysApiConnectionListener: CustomMobileKeysApiConnectionListener? = null

    val AAMK_APP_ID: String = "YOUR_AAMK_APP_ID"
    val AAMK_APP_ID_DESCRIPTION: String = "Lakeside Door Locks Implementation"
    /**
     * Used only in the initial scan configuration; startMobileKeysScanning later replaces the lock
     * service codes with numbers parsed from the key labels.
     */
    val AAMK_LOCK_SERVICE_CODE: Int = 1

    // is either the reservationNumber or the reservationLink here
    var userToken: String = ""
    /**
     * Not used by the SDK calls; it is kept only so that the endpoint setup callback can echo it
     * back together with userToken.
     */
    var reservationNumber: String = ""
    /**
     * Limits the Bluetooth prompt in startScanning to once per startup;
     * startupMobileKeysApiConnection resets it.
     */
    var bluetoothEnableRequested: Boolean = false

    /**
     * First function to call before using the doorLock (each time the application starts)
     * @param application : the application of which needs to be started
     */
    override fun initializeMobileKeysApi(application: Application) {
        // The tap-opening trigger is bound to the application and the lock service code, with high
        // RSSI sensitivity and a performance-oriented scan mode.
        val scanConf: ScanConfiguration = ScanConfiguration.Builder(arrayOf(TapOpeningTrigger(application)), AAMK_LOCK_SERVICE_CODE)
            .setRssiSensitivity(RssiSensitivity.HIGH)
            .setScanMode(ScanMode.OPTIMIZE_PERFORMANCE)
            .build()

        val apiConf = ApiConfiguration.Builder()
            .setApplicationId(AAMK_APP_ID)
            .setApplicationDescription(AAMK_APP_ID_DESCRIPTION)
            .build()

        // Stores the SDK singleton; all later key and endpoint calls read mobileKeys from it.
        mobileKeysFactory = MobileKeysApi.getInstance()
        mobileKeysFactory.initialize(application, apiConf, scanConf)
    }

    /**
     * The next step is to start the connection with AASSA ABLOY : it can only be called after the initializeMobileKeysApi has been called (once then)
     * It will call handleMobileKeysTransactionCompleted and handleMobileKeysTransactionFailed afterwards
     * @param listener : the listener that is notified about the connection between the application and the AASSA ABLOY endpoint
     */
    override fun startupMobileKeysApiConnection(
        listener: CustomMobileKeysApiConnectionListener
    ) {
        // Clearing the flag lets a new session ask for Bluetooth once again.
        bluetoothEnableRequested = false
        this.customMobileKeysApiConnectionListener = listener
        // Passing this routes the startup result to handleMobileKeysTransactionCompleted or
        // handleMobileKeysTransactionFailed below.
        getMobileKeys().applicationStartup(this)
    }

    /**
     * Start registering a new mobile endpoint with the AASSA ABLOY API
     * @param userToken : either reservationNumber or reservationLink
     * @param reservationNumber : the actual reservationNumber that's from getUserReservation endpoint
     * @param invitationCode : the invitation code used to set up the endpoint
     */
    override fun startMobileKeysEndPointSetup(
        userToken: String,
        reservationNumber: String,
        invitationCode: String
    ) {
        // Both values are stored before the asynchronous call because the setup callback reads
        // them from these fields when it completes.
        this.userToken = userToken
        this.reservationNumber = reservationNumber
        val endpointSetupConf = EndpointSetupConfiguration.Builder().build()
        getMobileKeys().endpointSetup(
            callbackOfEndPointSetup(),
            invitationCode,
            endpointSetupConf
        )
    }

    /**
     * Scan for available doors and connects to door locks ! Needs to be called AFTER the startupMobileKeysApiConnection and isEndpointSetupComplete returning true
     */
    override fun startMobileKeysScanning() {
        // Stays null if listing throws, and that case is handled the same as an empty list.
        var mobileKeys: List<MobileKey>? = null

        try {
            mobileKeys = getMobileKeys().listMobileKeys()
        } catch (e: MobileKeysException) {
            Timber.e("Failed to list keys", e)
        }

        // With no keys there is nothing to open, so any running scan is stopped instead of a new
        // one being started.
        if (mobileKeys == null || mobileKeys.isEmpty()) {
            stopScanning()
            Timber.e("Stopped scanning")
        } else {
            val readerConnectionController = mobileKeysFactory.readerConnectionController
            val scanConfiguration = readerConnectionController.scanConfiguration
            val keysUUIDs = getKeysUUIDs(mobileKeys)
            // The scan then looks only for the service codes derived from the current keys'
            // labels.
            scanConfiguration.setLockServiceCodes(*keysUUIDs)
            // May end in a location permission or Bluetooth request instead of a scan.
            startScanning()
            Timber.e("Started scanning")
        }
    }


    /**
     * Fills one slot per key, in list order. Each label is split on commas, each part is split on
     * colons, and the text before the first colon is parsed as an Int. Later parseable parts
     * overwrite earlier ones, and a key with no parseable part keeps 0. For example, "12:a,34:b"
     * gives 34, "x:1" gives 0, and "7" gives 7.
     */
    private fun getKeysUUIDs(keys: List<MobileKey>): IntArray {
        val keysUUIDs = IntArray(keys.size)
        var i = 0
        for (key in keys) {
            val keysIdPairs = key.label.split(",")
            for (keysIdPair in keysIdPairs) {
                val keysId = keysIdPair.split(":")
                try {
                    keysUUIDs[i] = keysId[0].toInt()
                } catch (e: NumberFormatException) {
                    continue
                }
            }
            i++
        }
        return keysUUIDs
    }

    /**
     * Unregister the mobile endpoint with AASSA API
     */
    override fun unregisterMobileKeysEndpoint() {
        // Because both handlers are overridden, the SERVER_UNREACHABLE fallback in
        // SimpleMobileKeysCallback does not apply here.
        val callback: MobileKeysCallback = object : SimpleMobileKeysCallback() {
            override fun handleMobileKeysTransactionCompleted() {
                Timber.e("didUnregisterEndpointSucceed")
                // A successful unregister is reported as an invalid setup, so the listener treats
                // the endpoint as needing setup again.
                customMobileKeysApiConnectionListener?.onEndpointSetUpInvalid()
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                Timber.e("didUnregisterEndpointFailed")
                customMobileKeysApiConnectionListener?.didUnregisterEndpointFailed()
            }
        }

        getMobileKeys().unregisterEndpoint(callback)
    }

    /**
     * Call this method before the application shuts down
     */
    override fun destroyMobileKeysApiConnection() {
        customMobileKeysApiConnectionListener = null
        // Only the listener and the scan are cleared; the SDK instance in mobileKeysFactory stays
        // assigned.
        stopScanning()
    }

    override fun updateEndPoint() {
        // Only completion is overridden, so a failed update goes through the shared
        // SimpleMobileKeysCallback handling. On success, scanning restarts so that it uses the
        // updated key list.
        val endpointUpdateCallback: MobileKeysCallback = object : SimpleMobileKeysCallback() {
            override fun handleMobileKeysTransactionCompleted() {
                Timber.e("endpointUpdateCompleted")
                startMobileKeysScanning()
            }
        }
        getMobileKeys().endpointUpdate(endpointUpdateCallback)
    }


    /**
     * Call this method at launch
     * @return true if it's done, false otherwise
     */
    override fun isEndpointSetupComplete(): Boolean {
        // A MobileKeysException is reported as an incomplete setup rather than passed on.
        return try {
            getMobileKeys().isEndpointSetupComplete
        } catch (e: MobileKeysException) {
            false
        }
    }


    /**
     * Call this method at launch
     * @return true if it has valid keys, false otherwise
     */
    override fun hasValidKeys(): Boolean {
        try {
            val keys: List<MobileKey> = getMobileKeys().listMobileKeys()
            // Any non-empty list counts as valid; no key is checked beyond what the SDK returns.
            if (keys.isNotEmpty()) {
                return true
            }
        } catch (e: MobileKeysException) {
            return false
        }

        return false
    }

    /**
     * Reached only after applicationStartup, since every other operation passes its own callback
     * object.
     */
    override fun handleMobileKeysTransactionCompleted() {
        Timber.e("Application startup success")
        showEndPointSetupRegistrationIfNecessary()
    }

    override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
        Timber.e("Application startup failed: " + mobileKeysException.errorCode, mobileKeysException)
        // The listener gets the exception's cause message; the error code is only logged.
        customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(mobileKeysException.causeMessage)
    }

    private fun getMobileKeys(): MobileKeys {
        return mobileKeysFactory.mobileKeys
    }

    /**
     * Shared failure handling. When the server is unreachable but keys are already stored, setup
     * is reported as complete and scanning starts, so stored keys can still be used offline. Any
     * other error, or no stored keys, goes to mobileKeysTransactionFailed.
     */
    abstract inner class SimpleMobileKeysCallback : MobileKeysCallback {
        override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
            val message = mobileKeysException.causeMessage
            Timber.e(message, mobileKeysException)
            when (mobileKeysException.errorCode) {
                MobileKeysApiErrorCode.SERVER_UNREACHABLE -> {
                    if (hasValidKeys()) {
                        customMobileKeysApiConnectionListener?.onEndpointSetUpComplete()
                        startScanning()
                    } else {
                        customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(message)
                    }
                }
                else -> {
                    customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(message)
                }
            }
        }
    }


    /**
     * Function that checks if the endpoint setup has already been done by the user
     * if Yes then the user is automatically directed to doorLock controls
     * if No then the EndPoint setup is activated
     */
    private fun showEndPointSetupRegistrationIfNecessary() {
        try {
            // Decides which screen the listener shows after startup: door controls if an endpoint
            // is already set up, otherwise setup.
            if (getMobileKeys().isEndpointSetupComplete) {
                customMobileKeysApiConnectionListener?.onEndpointSetUpComplete()
            } else {
                customMobileKeysApiConnectionListener?.onEndpointSetUpInvalid()
            }
        } catch (e: MobileKeysException) {
            Timber.e("Application startup failed", e)
            // A failed check is treated like a missing setup, so the user is sent to setup again.
            customMobileKeysApiConnectionListener?.onEndpointSetUpInvalid()
        }
    }

    /**
     * Failure is overridden here too, so a failed setup always reports
     * mobileKeysTransactionFailed, even when the server is unreachable.
     */
    private fun callbackOfEndPointSetup(): MobileKeysCallback {
        return object : SimpleMobileKeysCallback() {
            override fun handleMobileKeysTransactionCompleted() {
                Timber.e("onEndpointSetUpComplete")
                customMobileKeysApiConnectionListener?.confirmEndPointSetupSucceed(
                    userToken,
                    reservationNumber
                )
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(mobileKeysException.causeMessage)
            }
        }
    }

    /**
     * Checks run in a fixed order: location permission first, then Bluetooth, and only then a
     * foreground scan that shows an UnlockNotification.
     */
    private fun startScanning() {
        if (hasLocationPermissions()) {
            if (BluetoothUtils.isBluetoothEnabled()) {
                Timber.e("Starting BLE service")
                val readerConnectionController =
                    MobileKeysApi.getInstance().readerConnectionController
                readerConnectionController.startForegroundScanning(
                    UnlockNotification.create(
                        ApplicationProvider.context()
                    )
                )
            } else {
                // The Bluetooth request is sent at most once until the next startup, even if
                // scanning is retried.
                if (!bluetoothEnableRequested) {
                    Timber.e("requestBluetoothEnabled")
                    customMobileKeysApiConnectionListener?.requestBluetoothEnabled()
                    bluetoothEnableRequested = true
                }
            }
        } else {
            Timber.e("requestLocationPermission")
            // No flag limits this request, so every scanning attempt without permission asks
            // again.
            customMobileKeysApiConnectionListener?.requestLocationPermission()
        }
    }

    override fun stopScanning() {
        val readerConnectionController = MobileKeysApi.getInstance().readerConnectionController
        readerConnectionController.stopScanning()
        Timber.e("Stopped Scanning")
    }

    /**
     * Granting either the coarse or the fine location permission is enough to allow scanning.
     */
    private fun hasLocationPermissions(): Boolean {
        return (ContextCompat.checkSelfPermission(
            ApplicationProvider.context(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
            ApplicationProvider.context(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    }

}
