/*
 * Watches Estimote beacon zones and turns zone entries into notifications. startBeacons stops any
 * running observation and waits for the Estimote requirements wizard to succeed. It then builds
 * the observer from the checked hotel's cloud credentials, turns each usable BeaconZone into a
 * ProximityZone and starts observing. Entering a zone posts a BeaconZoneEnteredEvent and runs the
 * weekday, time-window and cooldown checks before showing a notification; exiting posts a
 * BeaconZoneExitedEvent. Foreground notifications appear in the context kept from the last
 * successful observer setup.
 */
package de.zenvevan.managers

import android.content.Context

import com.estimote.mustard.rx_goodness.rx_requirements_wizard.RequirementsWizardFactory
import com.estimote.proximity_sdk.api.EstimoteCloudCredentials
import com.estimote.proximity_sdk.api.ProximityObserver
import com.estimote.proximity_sdk.api.ProximityObserverBuilder
import com.estimote.proximity_sdk.api.ProximityZone
import com.estimote.proximity_sdk.api.ProximityZoneBuilder

import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.data.hotel.Estimote
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.events.BeaconZoneEnteredEvent
import de.zenvevan.utils.events.BeaconZoneExitedEvent
import org.greenrobot.eventbus.EventBus

import org.joda.time.Instant

open class BeaconManager(val estimote: Estimote) : BaseManager() {

    private lateinit var proximityObserver: ProximityObserver
    private var proximityZones = ArrayList<ProximityZone>()
    private var observationHandler: ProximityObserver.Handler? = null
    private lateinit var context: Context

    /**
     * The proximityObserver parameter is the Context and must be a BaseNavigationActivity, because
     * it is cast to one for the wizard. If requirements are missing or the wizard fails,
     * observation stays stopped.
     */
    fun startBeacons(beacons: ArrayList<BeaconZone>, proximityObserver: Context) {
        stopProximityObservation()
        RequirementsWizardFactory.createEstimoteRequirementsWizard().fulfillRequirements((proximityObserver as BaseNavigationActivity),
                onRequirementsFulfilled = {
                    createProximityObserver(proximityObserver)
                    createProximityZones(beacons)
                    startProximityObservation()
                },
                onRequirementsMissing = { },
                onError = { })
    }

    /**
     * Creates the core objects needed for Proximity Observation.
     */
    private fun createProximityObserver(context: Context) {
        // Any missing piece (checked hotel, estimote data, app id or token) returns from the whole
        // function and leaves the observer and context as they were.
        val cloudCredentials = HotelManager.checkedHotel?.estimote?.run {
            val appId = estimoteApiAppId ?: return
            val appToken = estimoteApiToken ?: return

            EstimoteCloudCredentials(appId, appToken)
        } ?: return

        proximityObserver = ProximityObserverBuilder(ApplicationProvider.context(), cloudCredentials)
            .withBalancedPowerMode()
            .withTelemetryReportingDisabled()
            .withEstimoteSecureMonitoringDisabled()
            .onError { }
            .build()
        this.context = context
    }

    /**
     * Creates a ProximityZone for each beacon zone that has a tag and a trigger distance
     * @param beaconZones beacon zones to observe
     */
    private fun createProximityZones(beaconZones: ArrayList<BeaconZone>) {
        // Cleared first so that zones from an earlier start are not observed twice.
        proximityZones.clear()
        beaconZones.forEach { beaconZone ->
            val tag = beaconZone.tag
            val desiredMeanTriggerDistance = beaconZone.desiredMeanTriggerDistance
            // Zones lacking a tag or a trigger distance are skipped silently.
            if (tag != null && desiredMeanTriggerDistance != null) {
                val proximityZone = ProximityZoneBuilder()
                    .forTag(tag)
                    .inCustomRange(desiredMeanTriggerDistance)
                    .onEnter {
                        EventBus.getDefault().post(BeaconZoneEnteredEvent(beaconZone))
                        showLocalNotificationForBeaconZone(beaconZone)
                    }
                    .onExit { beaconExitEvent(beaconZone = beaconZone) }
                    .onContextChange { }
                    .build()

                proximityZones.add(proximityZone)
            }
        }
    }

    private fun startProximityObservation() {
        // Covers the case where credentials were never available, so no observer was ever built.
        if (!::proximityObserver.isInitialized) return
        observationHandler = proximityObserver.startObserving(proximityZones)
    }

    fun stopProximityObservation() {
        observationHandler?.stop()
    }

    private fun showLocalNotificationForBeaconZone(beaconZone: BeaconZone) {
        val cooldown = beaconZone.reshowAfter
        // A null reshowAfter means the zone never produces a notification, though the enter event
        // is still posted.
        if (cooldown != null) {

            // A null or empty showOnWeekdays allows every day; only a non-empty list that lacks
            // today's index blocks.
            if (beaconZone.showOnWeekdays?.count() != 0 &&
                beaconZone.showOnWeekdays?.contains(UtilsDate.getCurrentDayIndex()) == false) {
                // Do not allow notification if the current day is not in the allowed days list
                return
            }

            val now = Instant.now()

            val currentTime = now.millis
            val startDate = beaconZone.showBetween?.start
            val endDate = beaconZone.showBetween?.end

            // The time window applies only when both of its ends are set.
            if (startDate != null && endDate != null &&
                !UtilsDate.isCurrentTimeWithinRange(startDate, endDate)) {
                return
            }

            val contentLastSeenAt = beaconZone.contentLastSeenAt
            if (contentLastSeenAt == null) {
                // Beacon has never been seen before so display a notification
                showNotification(beaconZone)
            } else if (cooldown != 0L) {
                // Show again if the content was updated or the cooldown (in seconds) has passed
                val updatedAt = Instant.parse(beaconZone.updatedAt)
                // With a cooldown of 0, a zone notifies only on first sight. A content update
                // newer than the last sighting wins over the cooldown when reshowOnContentUpdate
                // is true.
                if (updatedAt.millis > contentLastSeenAt && beaconZone.reshowOnContentUpdate == true) {
                    showNotification(beaconZone)
                } else if ((contentLastSeenAt + (cooldown * 1000)) < currentTime) {
                    // Cooldown is in seconds. For example, contentLastSeenAt 1,000,000 ms with
                    // reshowAfter 60 gives a threshold of 1,060,000 ms, and the notification shows
                    // again once the current time passes it.
                    showNotification(beaconZone)
                }
            }
        }
    }

    private fun showNotification(beaconZone: BeaconZone) {
        // In the background a system notification is built with the application context. In the
        // foreground the floating button is shown in the stored activity context.
        if (ApplicationProvider.isAppInBackground) {
            BeaconNotificationManager().createSystemNotification(
                    ApplicationProvider.context(),
                    beaconZone
            )
        } else {
            BeaconNotificationManager().displayFloatingActionButtonNotification(context, beaconZone)
        }
        // A zone without an id is tracked as -1.
        GAUtils.trackEvent("Beacon", "seen", beaconZone.resource, beaconZone.id ?: -1L)
    }

    private fun beaconExitEvent(beaconZone: BeaconZone) {
        // Leaving a zone triggers no action besides telling the debug list.
        EventBus.getDefault().post(BeaconZoneExitedEvent(beaconZone))
    }

}
