/*
 * Builds clickable permission cards for the location and Bluetooth cases. create makes a fresh
 * instance and delegates to createCardView, which picks the icon and title for the given
 * permission key and wires a click listener. A click starts PermissionDetailsActivity for a
 * result, passing the key and resource IDs for its texts and icon as extras.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.PermissionDetailsActivity

class PermissionViewCreator {

    private fun createCardView(context: Context, permission: String): PermissionCardView? {
        var cardView: PermissionCardView? = null
        var image: Drawable?
        var text: String
        // Keys other than LOCATION_PERMISSION and BLUETOOTH_START match no branch, so null is
        // returned.
        when (permission) {
            LOCATION_PERMISSION -> {
                image = ContextCompat.getDrawable(context, R.drawable.icon_location)
                text = context.resources.getString(R.string.location_title)
                cardView = PermissionCardView(context, text, image).apply {
                    this.setOnClickListener { onLocationClickListener(context) }
                }
            }
            BLUETOOTH_START -> {
                image = ContextCompat.getDrawable(context, R.drawable.icon_bluetooth)
                text = context.resources.getString(R.string.bluethooth_beacons_title)
                cardView = PermissionCardView(context, text, image).apply {
                    this.setOnClickListener { onBluetoothClickListener(context) }
                }
            }
        }
        return cardView
    }

    /**
     * The context must be a BaseActivity, or the cast fails when the card is clicked. The result
     * comes back to that activity with request code 111.
     */
    private fun onLocationClickListener(context: Context) {
            val intent = Intent(context, PermissionDetailsActivity::class.java)
            // The extras carry Int resource IDs rather than resolved text or images.
            intent.putExtra("permission_type", LOCATION_PERMISSION)
            intent.putExtra("title", R.string.location_title)
            intent.putExtra("description", R.string.location_text)
            intent.putExtra("icon", R.drawable.icon_location)
            intent.putExtra("enable_button_text", R.string.location_popup_enable)
            intent.putExtra("disable_button_text", R.string.location_popup_disable)
        (context as BaseActivity).startActivityForResult(intent, 111)
    }

    /**
     * Same flow as the location case, with the Bluetooth texts and icon and request code 333,
     * which lets the activity tell the two results apart.
     */
    private fun onBluetoothClickListener(context: Context) {
            val intent = Intent(context, PermissionDetailsActivity::class.java)
            intent.putExtra("permission_type", BLUETOOTH_START)
            intent.putExtra("title", R.string.bluethooth_beacons_title)
            intent.putExtra("description", R.string.bluethooth_beacons_text)
            intent.putExtra("icon", R.drawable.icon_bluetooth)
            intent.putExtra("enable_button_text", R.string.bluetooth_enable)
            intent.putExtra("disable_button_text", R.string.bluethooth_disable)
        (context as BaseActivity).startActivityForResult(intent, 333)
    }


    companion object {

        const val LOCATION_PERMISSION = "location"
        const val BLUETOOTH_START = "bluetooth"

        fun create(context: Context, permission: String): PermissionCardView? {
            return PermissionViewCreator().createCardView(
                context,
                permission
            )
        }
    }
}
