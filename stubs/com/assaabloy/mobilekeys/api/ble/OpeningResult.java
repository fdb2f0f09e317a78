// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): the result reported when a reader connection closes.
package com.assaabloy.mobilekeys.api.ble;

public final class OpeningResult {
    private final OpeningType openingType;
    private final OpeningStatus openingStatus;

    public OpeningResult(OpeningType openingType, OpeningStatus openingStatus) {
        this.openingType = openingType;
        this.openingStatus = openingStatus;
    }

    public OpeningType getOpeningType() {
        return openingType;
    }

    public OpeningStatus getOpeningStatus() {
        return openingStatus;
    }
}
