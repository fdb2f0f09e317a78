// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): which lock service codes and triggers reader scanning uses.
package com.assaabloy.mobilekeys.api.ble;

public final class ScanConfiguration {
    private final OpeningTrigger[] openingTriggers;
    private final RssiSensitivity rssiSensitivity;
    private final ScanMode scanMode;
    private int[] lockServiceCodes;

    private ScanConfiguration(Builder builder) {
        openingTriggers = builder.openingTriggers;
        lockServiceCodes = builder.lockServiceCodes;
        rssiSensitivity = builder.rssiSensitivity;
        scanMode = builder.scanMode;
    }

    public int[] getLockServiceCodes() {
        return lockServiceCodes.clone();
    }

    public void setLockServiceCodes(int... lockServiceCodes) {
        this.lockServiceCodes = lockServiceCodes.clone();
    }

    public static final class Builder {
        private final OpeningTrigger[] openingTriggers;
        private final int[] lockServiceCodes;
        private RssiSensitivity rssiSensitivity;
        private ScanMode scanMode;

        public Builder(OpeningTrigger[] openingTriggers, int... lockServiceCodes) {
            this.openingTriggers = openingTriggers;
            this.lockServiceCodes = lockServiceCodes.clone();
        }

        public Builder setRssiSensitivity(RssiSensitivity rssiSensitivity) {
            this.rssiSensitivity = rssiSensitivity;
            return this;
        }

        public Builder setScanMode(ScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public ScanConfiguration build() {
            return new ScanConfiguration(this);
        }
    }
}
