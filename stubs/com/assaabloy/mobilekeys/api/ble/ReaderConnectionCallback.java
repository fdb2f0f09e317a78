// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): passes reader connection events to the listener registered on it.
package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReaderConnectionCallback {
    static final List<ReaderConnectionCallback> registered = new CopyOnWriteArrayList<>();

    private ReaderConnectionListener listener;

    public ReaderConnectionCallback(Context context) {
    }

    public void registerReceiver(ReaderConnectionListener listener) {
        this.listener = listener;
        if (!registered.contains(this)) registered.add(this);
    }

    public void unregisterReceiver() {
        registered.remove(this);
        listener = null;
    }

    ReaderConnectionListener getListener() {
        return listener;
    }
}
