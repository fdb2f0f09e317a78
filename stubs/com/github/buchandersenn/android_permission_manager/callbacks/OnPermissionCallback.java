// Stand-in for android-permission-manager (not served by any registry here): the full answer to a request: granted, denied, or a rationale to show first.
package com.github.buchandersenn.android_permission_manager.callbacks;

import com.github.buchandersenn.android_permission_manager.PermissionRequest;

public interface OnPermissionCallback extends OnPermissionGrantedCallback {
    void onPermissionDenied();

    void onPermissionShowRationale(PermissionRequest permissionRequest);
}
