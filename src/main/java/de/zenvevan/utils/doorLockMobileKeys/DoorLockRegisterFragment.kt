/*
 * Runs the door-key registration flow: the activation code and reservation number from the form go
 * to DoorLockService.register, and the invitation code it returns goes to the
 * CustomMobileKeysConnector for endpoint setup. The connector reports back through the listener
 * callbacks, and a successful setup leads to createKey. Four panels (keys, no keys, reservation
 * check, loading) are switched so that one is visible at a time. PreferencesManager keeps the last
 * code and reservation number so the refresh button can call createKey again. The connector is
 * started in onActivityCreated, stops scanning on pause and is destroyed in onDestroy; reader
 * events only log, or vibrate when a door opens.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.github.buchandersenn.android_permission_manager.PermissionRequest
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback

import de.zenvevan.R
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.fragments.GenericDeepLinkingFragment
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.doorLockMobileKeys.service.DoorLockService
import de.zenvevan.utils.doorLockMobileKeys.service.DoorLockServiceCompletionHandler
import de.zenvevan.utils.doorLockMobileKeys.service.MobileKeyBaseResponse
import de.zenvevan.utils.doorLockMobileKeys.service.MobileKeyRegisterResponse

import timber.log.Timber

class DoorLockRegisterFragment : GenericDeepLinkingFragment(),
    CustomMobileKeysApiConnectionListener,
    ReaderConnectionListener {

    /**
     * Created on first access and shared by the lifecycle methods, button handlers and callbacks;
     * onDestroy calls destroyMobileKeysApiConnection on this same instance.
     */
    private val doorLockConnector: CustomMobileKeysConnector by lazy {
        createDoorLockConnector()
    }
    /**
     * Null until onActivityCreated, which replaces it; onDestroy unregisters it.
     */
    private var readerConnectionCallback: ReaderConnectionCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createFragmentView(R.layout.door_lock_registration, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays on until a connector callback picks a panel; every show method
        // except showLoadingView hides it again.
        showLoadingProgressBar()
        requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton)
            .setOnClickListener {
                onClickedAddDoorKeyButton()
            }
        requireView().findViewById<AppCompatButton>(R.id.doorLockRefreshButton).setOnClickListener {
            onClickedRefreshKeysButton()
        }
        requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).setOnClickListener {
            onClickedRemoveDoorKeyButton()
        }
        // This text link starts the same unregister path as the remove button.
        requireView().findViewById<CustomFontTextView>(R.id.unregisterDeviceTextView)
            .setOnClickListener {
                onClickedRemoveDoorKeyButton()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The connector calls back into this fragment, and those callbacks use requireView();
        // onActivityCreated runs after onViewCreated, so the view exists by then.
        doorLockConnector.startupMobileKeysApiConnection(this)
        // Any earlier receiver is unregistered before a new one is made, so repeated calls leave
        // only one registered.
        readerConnectionCallback?.unregisterReceiver()
        readerConnectionCallback = ReaderConnectionCallback(context)
        readerConnectionCallback?.registerReceiver(this)
        // Runs last, when the view already exists for performDeepLinkAction to write into.
        handleDeepLinking()
    }

    override fun onPause() {
        super.onPause()
        doorLockConnector.stopScanning()
    }

    override fun onResume() {
        super.onResume()
        // The endpoint is updated on every resume, but only after the connector reports that setup
        // is complete.
        if (doorLockConnector.isEndpointSetupComplete()) {
            doorLockConnector.updateEndPoint()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        doorLockConnector.destroyMobileKeysApiConnection()
        readerConnectionCallback?.unregisterReceiver()
    }

    override fun performDeepLinkAction() {
        // A deep-link objectId is copied into the activation code field and removeExtras is
        // called; if objectId is null, nothing changes.
        this.objectId?.let {
            requireView().findViewById<EditText>(R.id.doorLockActivationCodeEditText).setText(
                this.objectId
            )
            removeExtras()
        }
    }

    private fun onClickedAddDoorKeyButton() {
        val activationCodeEditText: EditText =
            requireView().findViewById(R.id.doorLockActivationCodeEditText)
        val activationCode = activationCodeEditText.text.toString()
        val reservationNumberEditText: EditText =
            requireView().findViewById(R.id.doorLockReservationNumberEditText)
        val reservationNumber = reservationNumberEditText.text.toString()
        // Both fields are required, otherwise the generic alert is shown. Both values are stored
        // before the request so the refresh button can reuse them. The button stays disabled until
        // requestFailed, a response without an invitation code or resetReservationValues enables
        // it again.
        if (activationCode.isNotEmpty() && reservationNumber.isNotEmpty()) {
            PreferencesManager.instance().utoken = activationCode
            PreferencesManager.instance().reservationNumber = reservationNumber
            showLoadingProgressBar()
            requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled =
                false
            register(activationCode, reservationNumber)
        } else {
            displayAlertMessage()
        }
    }

    private fun onClickedRefreshKeysButton() {
        // Before endpoint setup is complete the button does nothing. If no values were ever
        // stored, createKey receives empty strings; its callbacks later replace the loading panel
        // with the keys or refresh panel.
        if (doorLockConnector.isEndpointSetupComplete()) {
            val uToken = PreferencesManager.instance().utoken ?: ""
            val reservationNumber = PreferencesManager.instance().reservationNumber ?: ""
            createKey(uToken, reservationNumber)
            showLoadingView()
        }
    }

    private fun onClickedRemoveDoorKeyButton() {
        // Without a network only an alert is shown. With a network the remove button is disabled;
        // didUnregisterEndpointFailed or onEndpointSetUpInvalid enables it again.
        if (Utils.isNetworkConnected()) {
            showLoadingProgressBar()
            doorLockConnector.unregisterMobileKeysEndpoint()
            requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).isEnabled = false
        } else {
            Utils.showOkAlertDialog(
                this.context,
                getString(R.string.error),
                Utils.sanitizeString(getString(R.string.door_key_remove_key_failed_no_internet)),
                null
            )
        }
    }

    /**
     * Called by the connector once the endpoint exists: valid keys show the keys panel, otherwise
     * the refresh panel offers to request a key.
     */
    override fun onEndpointSetUpComplete() {
        if (doorLockConnector.hasValidKeys()) {
            showKeysView()
        } else {
            showRefreshView()
        }
    }

    /**
     * Returns to the reservation form and enables the remove button again in case an unregister
     * had disabled it.
     */
    override fun onEndpointSetUpInvalid() {
        showReservationCheckView()
        requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).isEnabled = true
    }

    override fun didUnregisterEndpointFailed() {
        requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).isEnabled = true
        hideLoadingProgressBar()
        Utils.showOkAlertDialog(
            this.context,
            getString(R.string.error),
            Utils.sanitizeString(getString(R.string.door_key_remove_key_failed_no_internet)),
            null
        )
    }

    /**
     * Reached after startMobileKeysEndPointSetup succeeds; the loading panel stays until
     * createKey's callbacks choose the keys or refresh panel.
     */
    override fun confirmEndPointSetupSucceed(userToken: String, reservationNumber: String) {
        hideLoadingProgressBar()
        showLoadingView()
        createKey(userToken, reservationNumber)
    }

    /**
     * Hides the spinner left on by registration or unregistering and shows the connector's
     * message.
     */
    override fun mobileKeysTransactionFailed(message: String) {
        hideLoadingProgressBar()
        displayAlertMessage(message)
    }

    /**
     * Scanning starts only when permission is granted; both denial and the rationale case lead to
     * UtilsGUI.displayLocationPermission.
     */
    override fun requestLocationPermission() {
        (lifecycleActivity as BaseActivity).permissionsRequester.requestLocationPermission(object :
            OnPermissionCallback {
            override fun onPermissionDenied() {
                UtilsGUI.displayLocationPermission(
                    lifecycleActivity,
                    -1
                )
            }

            override fun onPermissionGranted() {
                doorLockConnector.startMobileKeysScanning()
            }

            override fun onPermissionShowRationale(permissionRequest: PermissionRequest) {
                UtilsGUI.displayLocationPermission(
                    lifecycleActivity,
                    -1
                )
            }
        })
    }

    override fun requestBluetoothEnabled() {
        // Asks the system to turn Bluetooth on, with ENABLE_BLUETOOTH_REQUREST_CODE as the request
        // code.
        val enableBtIntent = Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, ENABLE_BLUETOOTH_REQUREST_CODE)
    }

    override fun onReaderConnectionFailed(
        p0: Reader?,
        p1: OpeningType?,
        p2: OpeningStatus?
    ) {
        Timber.e("onReaderConnectionFailed")
    }

    override fun onReaderConnectionClosed(
        p0: Reader?,
        result: OpeningResult?
    ) {
        Timber.e("onReaderConnectionClosed")
        // Vibrates only for OpeningStatus.SUCCESS; a null result or any other status is only
        // logged.
        if (result?.openingStatus == OpeningStatus.SUCCESS) {
            Utils.vibrate(DOOR_OPENED_VIBRATION_LENGTH)
        }
    }

    override fun onReaderConnectionOpened(p0: Reader?, p1: OpeningType?) {
        Timber.e("onReaderConnectionOpened")
    }

    /**
     * Each of the four show methods makes exactly one of the four layouts visible and sets the
     * other three to GONE.
     */
    private fun showRefreshView() {
        hideLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.GONE
    }

    private fun showKeysView() {
        hideLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.GONE
    }

    private fun showReservationCheckView() {
        hideLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.GONE
    }

    private fun showLoadingView() {
        showLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility =
            View.VISIBLE
    }

    /**
     * Runs after an invitation code arrives: the check button is enabled and both fields are
     * cleared, while the values stored in PreferencesManager stay for refresh.
     */
    private fun resetReservationValues() {
        requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled =
            true
        requireView().findViewById<EditText>(R.id.doorLockReservationNumberEditText).text.clear()
        requireView().findViewById<EditText>(R.id.doorLockActivationCodeEditText).text.clear()
    }

    /**
     * The default applies only when the argument is left out; passing a null message, as the
     * failure paths can, passes null rather than the default text.
     */
    private fun displayAlertMessage(message: String? = getString(R.string.door_key_error_description)) {
        Utils.showOkAlertDialog(
            context,
            getString(R.string.door_key_error_title),
            message,
            null
        )
    }

    private fun register(uToken: String, reservationNumber: String) {
        // Each call makes a new DoorLockService; the result arrives later in one of the two
        // handler methods below.
        DoorLockService().register(uToken,
            reservationNumber,
            object : DoorLockServiceCompletionHandler<MobileKeyRegisterResponse> {
                override fun requestSucceeded(response: MobileKeyRegisterResponse) {
                    // With an invitation code, endpoint setup starts and the spinner stays on
                    // until confirmEndPointSetupSucceed or mobileKeysTransactionFailed. Without
                    // one, the check button is enabled again and the generic alert is shown.
                    response.invitation_code?.let {
                        doorLockConnector.startMobileKeysEndPointSetup(uToken, reservationNumber, it)
                        UtilsGUI.hideKeyboard(
                            context,
                            requireView().findViewById<EditText>(R.id.doorLockReservationNumberEditText)
                        )
                        resetReservationValues()
                    } ?: run {
                        requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled =
                            true
                        hideLoadingProgressBar()
                        displayAlertMessage()
                    }
                }

                override fun requestFailed(message: String?, errorCode: Int?) {
                    // Any non-null error code shows the fixed activation error text; only a null
                    // code shows the service's message.
                    if (errorCode != null) {
                        Utils.showOkAlertDialog(
                            context,
                            Utils.sanitizeString(getString(R.string.door_key_activation_error_title)),
                            Utils.sanitizeString(getString(R.string.door_key_activation_error_body)),
                            null
                        )
                    } else {
                        displayAlertMessage(message)
                    }
                    requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled =
                        true
                    hideLoadingProgressBar()
                }
            })
    }

    private fun createKey(uToken: String, reservationNumber: String) {
        // Both outcomes replace the loading panel: success shows the keys panel and updates the
        // endpoint, failure shows the refresh panel.
        DoorLockService().createKey(uToken,
            reservationNumber,
            object : DoorLockServiceCompletionHandler<MobileKeyBaseResponse> {
                override fun requestSucceeded(response: MobileKeyBaseResponse) {
                    showKeysView()
                    doorLockConnector.updateEndPoint()
                }

                override fun requestFailed(message: String?, errorCode: Int?) {
                    // Only code 500 shows an alert; for example a 404 returns to the refresh panel
                    // without one.
                    if (errorCode == SERVER_ERROR_CODE) {
                        displayAlertMessage(message)
                    }
                    showRefreshView()
                }
            }
        )
    }

    companion object {
        const val ENABLE_BLUETOOTH_REQUREST_CODE = 1337
        const val DOOR_OPENED_VIBRATION_LENGTH = 300L
        const val SERVER_ERROR_CODE = 500
    }

    // Stops or restarts scanning when Bluetooth is switched off or on
    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        /**
         * Other adapter states, such as turning on or off, are ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.run {
                if (Regex(BluetoothAdapter.ACTION_STATE_CHANGED).matches(this)) {
                    // A missing extra defaults to ERROR, which matches neither branch, so nothing
                    // happens.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (state) {
                        BluetoothAdapter.STATE_OFF -> doorLockConnector.stopScanning()
                        BluetoothAdapter.STATE_ON -> doorLockConnector.startMobileKeysScanning()
                    }
                }
            }
        }
    }
}
