// Stand-in for the Estimote Proximity SDK (not served by any registry here): observes zones until its Handler is stopped. No Bluetooth is used: a test or run
// reports a beacon with enterZone/exitZone, which reach the observed zones of that tag.
package com.estimote.proximity_sdk.api

class ProximityObserver internal constructor(
    val cloudCredentials: EstimoteCloudCredentials,
    private val onError: (Throwable) -> Unit
) {
    interface Handler {
        fun stop()
    }

    fun startObserving(zones: List<ProximityZone>): Handler {
        val observed = zones.toList()
        synchronized(observedZones) { observedZones.addAll(observed) }
        return object : Handler {
            override fun stop() {
                synchronized(observedZones) { observed.forEach { observedZones.remove(it) } }
            }
        }
    }

    companion object {
        private val observedZones = mutableListOf<ProximityZone>()

        fun enterZone(tag: String, deviceId: String, attachments: Map<String, String> = emptyMap()) =
            zonesFor(tag).forEach { it.enter(deviceId, attachments) }

        fun exitZone(tag: String, deviceId: String) = zonesFor(tag).forEach { it.exit(deviceId) }

        private fun zonesFor(tag: String) = synchronized(observedZones) { observedZones.filter { it.tag == tag } }
    }
}
