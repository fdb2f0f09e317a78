/*
 * Navigation action that starts or stops radio playback from the item's payload. Its companion
 * stops the radio service only while radio is playing.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.utils.Utils
import de.zenvevan.utils.mediaServices.RadioStream
import de.zenvevan.utils.mediaServices.RadioStreamService

class ActionNavigationItemRadio(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig?
        get() = null

    override fun performAction(context: Context) {
        radioAction(context)
    }

    private fun radioAction(context: Context) {
        // Any context that is not an Activity becomes null, and then nothing happens.
        val activity =
            if (context is Activity) context else null
        if (activity != null) {
            // The loading dialog is shown before the service call; this code does not hide it.
            Utils.showLoadingDialog(activity)
            val radioStream = RadioStream()
            // Stream data is copied field by field from the payload; a missing payload leaves url,
            // subtitle and title null.
            radioStream.url = navigationPayload?.url
            radioStream.subtitle = navigationPayload?.subtitle
            radioStream.title = navigationPayload?.title
            RadioStreamService.startOrStopRadioService(activity, radioStream)
        }
    }

    companion object {
        /**
         * The stop intent is sent only while isRadioPlaying is true, so calling this when idle
         * starts no service.
         */
        fun invalidateRadio(context: Context) {
            if (RadioStreamService.isRadioPlaying) {
                context.startService(RadioStreamService.newStopIntent(context))
            }
        }
    }
}
