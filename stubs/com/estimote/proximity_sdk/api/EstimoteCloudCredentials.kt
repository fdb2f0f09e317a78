// Stand-in for the Estimote Proximity SDK (not served by any registry here): the Estimote Cloud app id and token of the observer.
package com.estimote.proximity_sdk.api

data class EstimoteCloudCredentials(val appId: String, val appToken: String)
