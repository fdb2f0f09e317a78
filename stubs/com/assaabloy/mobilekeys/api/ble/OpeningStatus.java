// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): the outcome of an opening.
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningStatus {
    SUCCESS,
    FAILED
}
