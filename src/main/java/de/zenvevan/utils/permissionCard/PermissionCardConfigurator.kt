/*
 * Decides which permission cards are needed and loads them into a PermissionRequestUtils. It
 * returns the first card to display, or null when nothing is missing.
 */
package de.zenvevan.utils.permissionCard

import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.LocationProvider
import de.zenvevan.presentation.components.views.PermissionCardView
import de.zenvevan.utils.BluetoothUtils

class PermissionCardConfigurator(val permissionRequestUtils: PermissionRequestUtils) {

    fun createPermissionsLayout(): PermissionCardView? {
        val types = arrayListOf<String>()

        if (!LocationProvider.instance().hasLocationPermissions()) {
            types.add("location")
        }

        // Bluetooth is requested only when the checked hotel has an estimote and the device
        // supports BLE with Bluetooth switched off.
        HotelManager.checkedHotel?.estimote?.let {
            if (BluetoothUtils.isBleSupported() && !BluetoothUtils.isBluetoothEnabled())  {
                types.add("bluetooth")
            }
        }

        // Clearing first stops cards from an earlier call from piling up. It also resets the
        // cursor, so the following call returns the first card.
        permissionRequestUtils.resetViews()
        addCardViews(permissionRequestUtils, types)

        return permissionRequestUtils.getNextPermissionCardView()
    }

    private fun addCardViews(permissionUtils: PermissionRequestUtils, cardViewTypes: ArrayList<String>) {
        for (type in cardViewTypes) {
            permissionUtils.addPermissionCardView(type)
        }
    }
}
