// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): opening by tapping the phone on a reader.
package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

public final class TapOpeningTrigger implements OpeningTrigger {
    public TapOpeningTrigger(Context context) {
    }
}
