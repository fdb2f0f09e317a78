package de.zenvevan.presentation

import android.os.Bundle
import android.widget.Button
import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.HotelRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

/**
 * Asks the guest to confirm the check-out from the checked hotel. After the server confirms, the
 * main navigation left open behind this overlay is closed and the app starts over.
 */
class CheckOutOverlayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_check_out_overlay)
        GAUtils.trackScreenName("Check Out Screen", this)

        val messageTextView: CustomFontTextView = findViewById(R.id.check_out_message)
        messageTextView.text = getString(R.string.check_out_message, HotelManager.checkedHotel?.title.orEmpty())
        findViewById<Button>(R.id.check_out_button).setOnClickListener { checkOut() }
        findViewById<Button>(R.id.cancel_button).setOnClickListener { finish() }
    }

    private fun checkOut() {
        Utils.showLoadingDialog(this)
        HotelManager.checkOutUserFromHotel(CheckOutResponseHandler(CallbackType.HOTEL_CHECK_OUT))
    }

    private inner class CheckOutResponseHandler(callbackType: CallbackType) : BaseActivity.BaseResponseHandler<HotelRestResponse>(callbackType) {
        override fun handleSuccess(response: HotelRestResponse): Boolean {
            Utils.closeCachedActivity()
            // The app starts over at its launcher, which leads on to the screens before check-in.
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
            finish()
            return false
        }
    }
}
