// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): what makes the phone open a reader it finds.
package com.assaabloy.mobilekeys.api.ble;

public interface OpeningTrigger {
}
