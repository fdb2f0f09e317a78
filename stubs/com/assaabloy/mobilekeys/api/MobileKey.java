// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): a key held by this endpoint; its label lists "lockServiceCode:invitationCode" entries.
package com.assaabloy.mobilekeys.api;

public final class MobileKey {
    private final String label;

    public MobileKey(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
