package de.zenvevan.utils

import android.Manifest
import android.app.Activity
import com.github.buchandersenn.android_permission_manager.PermissionManager
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback

/**
 * Asks the user for the runtime permissions the app's features need, on behalf of one screen.
 * That screen passes its permission results to [handlePermissionResult].
 */
class PermissionsRequester(activity: Activity) {

    private val permissionManager = PermissionManager.create(activity)

    fun requestLocationPermission(callback: OnPermissionCallback) {
        permissionManager.with(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .onCallback(callback)
            .request()
    }

    /**
     * For files the app saves to shared storage (downloads, photos). Nothing is asked for a
     * screen that is gone.
     */
    fun requestStoragePermissionsForApplication(activity: Activity?, callback: OnPermissionGrantedCallback) {
        if (activity == null || activity.isFinishing) return
        permissionManager.with(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onCallback(callback)
            .request()
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray): Boolean =
        permissionManager.handlePermissionResult(requestCode, grantResults)
}
