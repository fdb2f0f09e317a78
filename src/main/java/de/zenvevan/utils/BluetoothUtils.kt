/*
 * Checks Bluetooth LE support and whether the default adapter is on.
 */
package de.zenvevan.utils

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager

object BluetoothUtils {

    fun isBleSupported(): Boolean {
        // Reports only the hardware feature, not whether Bluetooth is on.
        return ApplicationProvider.context().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * False on devices without a Bluetooth adapter.
     */
    @Suppress("DEPRECATION")
    fun isBluetoothEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }
}
