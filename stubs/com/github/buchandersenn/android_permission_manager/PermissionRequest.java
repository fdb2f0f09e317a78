// Stand-in for android-permission-manager (not served by any registry here): one request for a set of permissions, asked through
// ActivityCompat.requestPermissions and answered by the granted, denied and rationale callbacks given to it.
package com.github.buchandersenn.android_permission_manager;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback;

public final class PermissionRequest {
    private final PermissionManager manager;
    private final String[] permissions;
    private OnPermissionGrantedCallback callback;

    PermissionRequest(PermissionManager manager, String[] permissions) {
        this.manager = manager;
        this.permissions = permissions.clone();
    }

    /** An OnPermissionCallback also hears of denials and rationales; a plain OnPermissionGrantedCallback only of grants. */
    public PermissionRequest onCallback(OnPermissionGrantedCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Answers at once when every permission is already held. Otherwise shows the rationale first if the system asks
     * for one and an OnPermissionCallback is set, else asks the user.
     */
    public void request() {
        Activity activity = manager.getActivity();
        boolean allGranted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (allGranted) {
            granted();
        } else if (rationale && callback instanceof OnPermissionCallback) {
            ((OnPermissionCallback) callback).onPermissionShowRationale(this);
        } else {
            acceptPermissionRationale();
        }
    }

    /** Asks the user, whether or not a rationale was shown. */
    public void acceptPermissionRationale() {
        ActivityCompat.requestPermissions(manager.getActivity(), permissions, manager.register(this));
    }

    void answer(int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            granted();
        } else if (callback instanceof OnPermissionCallback) {
            ((OnPermissionCallback) callback).onPermissionDenied();
        }
    }

    private void granted() {
        if (callback != null) callback.onPermissionGranted();
    }
}
