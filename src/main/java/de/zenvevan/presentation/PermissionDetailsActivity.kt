/*
 * Shows one permission explanation screen whose texts and icon come from resource ids passed as
 * intent extras. A type string picks what the enable button does: request location permission or
 * open the system Bluetooth enable dialog. The location path finishes from its permission
 * callback, and the Bluetooth path finishes in onActivityResult. RESULT_OK is set only when the
 * permission is granted or Bluetooth reports enabled, so every other exit leaves the caller with
 * the default cancelled result.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.github.buchandersenn.android_permission_manager.PermissionRequest
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback
import de.zenvevan.R
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.doorLockMobileKeys.DoorLockRegisterFragment

class PermissionDetailsActivity : BaseActivity() {
    /**
     * Keys a caller sets on the launching intent; every key except PERMISSION_TYPE_KEY holds a
     * resource id.
     */
    companion object {
        const val ENABLE_BUTTON_TEXT_KEY = "enable_button_text"
        const val DISABLE_BUTTON_TEXT_KEY = "disable_button_text"
        const val PERMISSION_TYPE_KEY = "permission_type"
        const val DESCRIPTION_KEY = "description"
        const val TITLE_KEY = "title"
        const val ICON_KEY = "icon"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.analytics_peremission_layout)
    }

    /**
     * Views are looked up and listeners rebound on every start, so the screen is filled again each
     * time it comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        val disableButton: Button = findViewById(R.id.disable_button)
        val enableButton: Button = findViewById(R.id.enable_button)
        val skipButton: Button = findViewById(R.id.skip_button)

        val title: CustomFontTextView = findViewById(R.id.permission_title)
        val description: CustomFontTextView = findViewById(R.id.permission_description)
        val icon: ImageView = findViewById(R.id.permission_icon)

        // Each id extra is required: the fallback 0 is not a valid resource, so a missing extra
        // makes getString or getDrawable fail here.
        title.text = resources.getString(intent.getIntExtra(TITLE_KEY, 0))
        description.text = resources.getString(intent.getIntExtra(DESCRIPTION_KEY, 0))
        enableButton.text = resources.getString(intent.getIntExtra(ENABLE_BUTTON_TEXT_KEY, 0))
        disableButton.text = resources.getString(intent.getIntExtra(DISABLE_BUTTON_TEXT_KEY, 0))
        icon.setImageDrawable(ContextCompat.getDrawable(this, intent.getIntExtra(ICON_KEY, 0)))

        // Only "location" and "bluetooth" are handled; for any other or missing type the enable
        // button gets no listener and tapping it does nothing.
        when (intent.getStringExtra(PERMISSION_TYPE_KEY)) {
            "location" -> enableButton.setOnClickListener { handleLocationRequest() }
            "bluetooth" -> enableButton.setOnClickListener { handleBluetoothRequest() }
        }

        disableButton.setOnClickListener { finish() }
        skipButton.setOnClickListener { finish() }
    }

    private fun handleLocationRequest() {
        permissionsRequester.requestLocationPermission(object : OnPermissionCallback {
            override fun onPermissionShowRationale(permissionRequest: PermissionRequest) {
                UtilsGUI.displayLocationPermission(this@PermissionDetailsActivity, -1)
            }

            override fun onPermissionGranted() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // No setResult here, so the caller receives the activity's default cancelled result.
            override fun onPermissionDenied() {
                finish()
            }
        })
    }

    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action yields null, which matches no branch, so the broadcast is ignored;
            // states other than on and off, such as turning on, are ignored too.
            when (intent.action?.matches(BluetoothAdapter.ACTION_STATE_CHANGED.toRegex())) {
                true -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when(state) {
                        BluetoothAdapter.STATE_OFF -> {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                        BluetoothAdapter.STATE_ON -> {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun handleBluetoothRequest() {
        // The system dialog's answer comes back to onActivityResult under this request code, which
        // decides whether RESULT_OK is passed on.
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), DoorLockRegisterFragment.ENABLE_BLUETOOTH_REQUREST_CODE)
    }

    /**
     * Every result closes this screen. RESULT_OK is passed on only for the Bluetooth enable request
     * when it returned RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DoorLockRegisterFragment.ENABLE_BLUETOOTH_REQUREST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            finish()
        }
    }
}
