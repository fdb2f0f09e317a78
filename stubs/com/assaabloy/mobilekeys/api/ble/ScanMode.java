// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): the reader scanning mode.
package com.assaabloy.mobilekeys.api.ble;

public enum ScanMode {
    OPTIMIZE_PERFORMANCE
}
