// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): starts and stops reader scanning. No Bluetooth is used: a test or run reports a
// reader opening with openReader/failReader, which reach every registered ReaderConnectionCallback while scanning.
package com.assaabloy.mobilekeys.api.ble;

import android.app.Notification;

public final class ReaderConnectionController {
    private ScanConfiguration scanConfiguration;
    private boolean scanning;

    public ScanConfiguration getScanConfiguration() {
        return scanConfiguration;
    }

    public void setScanConfiguration(ScanConfiguration scanConfiguration) {
        this.scanConfiguration = scanConfiguration;
    }

    public void startForegroundScanning(Notification notification) {
        scanning = true;
    }

    public void stopScanning() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean openReader(Reader reader, OpeningType openingType, OpeningStatus openingStatus) {
        if (!scanning) return false;
        for (ReaderConnectionCallback callback : ReaderConnectionCallback.registered) {
            ReaderConnectionListener listener = callback.getListener();
            if (listener == null) continue;
            listener.onReaderConnectionOpened(reader, openingType);
            listener.onReaderConnectionClosed(reader, new OpeningResult(openingType, openingStatus));
        }
        return true;
    }

    public boolean failReader(Reader reader, OpeningType openingType, OpeningStatus openingStatus) {
        if (!scanning) return false;
        for (ReaderConnectionCallback callback : ReaderConnectionCallback.registered) {
            ReaderConnectionListener listener = callback.getListener();
            if (listener != null) listener.onReaderConnectionFailed(reader, openingType, openingStatus);
        }
        return true;
    }
}
