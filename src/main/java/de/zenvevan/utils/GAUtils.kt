package de.zenvevan.utils

import android.app.Activity
import de.zenvevan.data.BaseObjects
import de.zenvevan.managers.PreferencesManager
import timber.log.Timber

/**
 * Usage statistics. No analytics service is connected: hits are written to the log, and only
 * after the user has agreed to tracking (the analytics screen or the preferences switch).
 */
object GAUtils {

    private const val TAG = "GA"

    private var customDimensions: Pair<String?, String?>? = null
    private var userId: String? = null

    private val isTrackingEnabled: Boolean
        get() = PreferencesManager.instance().let { it.isGATrackingConfirmed && !it.isGATrackingDisabled }

    @JvmStatic
    fun trackScreenName(name: String, activity: Activity?) {
        send("screen", name, activity?.javaClass?.simpleName)
    }

    @JvmStatic
    fun trackDetailsScreen(name: String, title: String?, activity: Activity?) {
        trackScreenName(listOfNotNull(name, title).joinToString(" - "), activity)
    }

    @JvmStatic
    fun trackDetailsScreenForBaseObject(baseObject: BaseObjects, title: String?, activity: Activity?) {
        trackDetailsScreen(baseObject.javaClass.simpleName, title, activity)
    }

    /**
     * The category is the prefix of the screen that shows the object, followed by the object's kind.
     */
    @JvmStatic
    fun trackObjectEvent(trackedObject: Any?, categoryPrefix: String?, action: String, label: String?, value: Long) {
        val category = listOfNotNull(categoryPrefix, trackedObject?.javaClass?.simpleName).joinToString(" ")
        trackEvent(category, action, label, value)
    }

    @JvmStatic
    fun trackEvent(category: String, action: String, label: String?, value: Long) {
        send("event", category, "action=$action label=$label value=$value")
    }

    @JvmStatic
    fun setCustomDimension(hotelName: String?, hotelId: String?) {
        customDimensions = hotelName to hotelId
    }

    @JvmStatic
    fun setFirebaseUserId(id: String?) {
        userId = id
    }

    private fun send(hitType: String, name: String, details: String?) {
        if (!isTrackingEnabled) return
        Timber.tag(TAG).i("%s: %s (%s) hotel=%s user=%s", hitType, name, details, customDimensions, userId)
    }
}
