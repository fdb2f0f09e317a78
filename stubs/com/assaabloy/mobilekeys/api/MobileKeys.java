// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): the endpoint. No server is reached: setup with an invitation code succeeds and
// issues one key for it, the key list holds the keys issued, unregistering removes them. Answers arrive on the main thread.
package com.assaabloy.mobilekeys.api;

import android.os.Handler;
import android.os.Looper;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class MobileKeys {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MobileKey> keys = new ArrayList<>();
    private boolean endpointSetupComplete;

    MobileKeys() {
    }

    public void applicationStartup(MobileKeysCallback callback) {
        complete(callback);
    }

    public void endpointSetup(MobileKeysCallback callback, String invitationCode, EndpointSetupConfiguration configuration) {
        if (invitationCode == null || invitationCode.trim().isEmpty()) {
            fail(callback, MobileKeysApiErrorCode.INVALID_INVITATION_CODE, "Invalid invitation code");
            return;
        }
        synchronized (keys) {
            endpointSetupComplete = true;
            keys.add(new MobileKey(labelFor(invitationCode)));
        }
        complete(callback);
    }

    public void endpointUpdate(MobileKeysCallback callback) {
        if (endpointSetupComplete) {
            complete(callback);
        } else {
            fail(callback, MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "Endpoint is not set up");
        }
    }

    public void unregisterEndpoint(MobileKeysCallback callback) {
        synchronized (keys) {
            endpointSetupComplete = false;
            keys.clear();
        }
        complete(callback);
    }

    public boolean isEndpointSetupComplete() throws MobileKeysException {
        return endpointSetupComplete;
    }

    public List<MobileKey> listMobileKeys() throws MobileKeysException {
        synchronized (keys) {
            return new ArrayList<>(keys);
        }
    }

    private String labelFor(String invitationCode) {
        ScanConfiguration scanConfiguration = MobileKeysApi.getInstance().getReaderConnectionController().getScanConfiguration();
        StringBuilder label = new StringBuilder();
        if (scanConfiguration != null) {
            for (int code : scanConfiguration.getLockServiceCodes()) {
                if (label.length() > 0) label.append(',');
                label.append(code).append(':').append(invitationCode);
            }
        }
        return label.toString();
    }

    private void complete(MobileKeysCallback callback) {
        handler.post(callback::handleMobileKeysTransactionCompleted);
    }

    private void fail(MobileKeysCallback callback, MobileKeysApiErrorCode code, String message) {
        handler.post(() -> callback.handleMobileKeysTransactionFailed(new MobileKeysException(code, message)));
    }
}
