// Stand-in for android-permission-manager (not served by any registry here): called once every permission of a request is granted.
package com.github.buchandersenn.android_permission_manager.callbacks;

public interface OnPermissionGrantedCallback {
    void onPermissionGranted();
}
