// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): a door reader found while scanning.
package com.assaabloy.mobilekeys.api.ble;

public final class Reader {
    private final String name;

    public Reader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
