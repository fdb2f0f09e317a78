// Stand-in for android-permission-manager (not served by any registry here): makes permission requests for an activity and routes the
// activity's onRequestPermissionsResult back to them (the activity forwards it to handlePermissionResult).
package com.github.buchandersenn.android_permission_manager;

import android.app.Activity;
import android.util.SparseArray;

public final class PermissionManager {
    private final Activity activity;
    private final SparseArray<PermissionRequest> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager create(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionRequest with(String... permissions) {
        return new PermissionRequest(this, permissions);
    }

    /** Returns true when the result answered one of this manager's requests. */
    public boolean handlePermissionResult(int requestCode, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) return false;
        pending.remove(requestCode);
        request.answer(grantResults);
        return true;
    }

    Activity getActivity() {
        return activity;
    }

    int register(PermissionRequest request) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 255 + 1;
        pending.put(requestCode, request);
        return requestCode;
    }
}
