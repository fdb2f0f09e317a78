// Stand-in for the Estimote Proximity SDK (not served by any registry here): builds a ProximityObserver for the given cloud credentials.
package com.estimote.proximity_sdk.api

import android.content.Context

class ProximityObserverBuilder(private val context: Context, private val cloudCredentials: EstimoteCloudCredentials) {
    private var onError: (Throwable) -> Unit = {}

    fun withBalancedPowerMode() = this
    fun withTelemetryReportingDisabled() = this
    fun withEstimoteSecureMonitoringDisabled() = this
    fun onError(action: (Throwable) -> Unit) = apply { onError = action }

    fun build() = ProximityObserver(cloudCredentials, onError)
}
