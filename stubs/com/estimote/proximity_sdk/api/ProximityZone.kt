// Stand-in for the Estimote Proximity SDK (not served by any registry here): a zone around the beacons of one tag. No Bluetooth is used: enter and exit are
// reported by a test or run (here, or through ProximityObserver.enterZone/exitZone) and call the zone's actions.
package com.estimote.proximity_sdk.api

class ProximityZone internal constructor(
    val tag: String,
    val range: Double,
    private val onEnter: (ProximityZoneContext) -> Unit,
    private val onExit: (ProximityZoneContext) -> Unit,
    private val onContextChange: (Set<ProximityZoneContext>) -> Unit
) {
    private val contexts = LinkedHashMap<String, ProximityZoneContext>()

    fun enter(deviceId: String, attachments: Map<String, String> = emptyMap()) {
        val context = ProximityZoneContext(deviceId, tag, attachments)
        val wasOutside = contexts.isEmpty()
        contexts[deviceId] = context
        if (wasOutside) onEnter(context)
        onContextChange(contexts.values.toSet())
    }

    fun exit(deviceId: String) {
        val context = contexts.remove(deviceId) ?: return
        if (contexts.isEmpty()) onExit(context)
        onContextChange(contexts.values.toSet())
    }
}
