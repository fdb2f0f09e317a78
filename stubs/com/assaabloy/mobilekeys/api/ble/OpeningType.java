// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): how a reader was opened.
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningType {
    TAP
}
