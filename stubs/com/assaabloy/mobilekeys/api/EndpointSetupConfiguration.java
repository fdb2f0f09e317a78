// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): options of an endpoint setup (none are used).
package com.assaabloy.mobilekeys.api;

public final class EndpointSetupConfiguration {
    private EndpointSetupConfiguration() {
    }

    public static final class Builder {
        public EndpointSetupConfiguration build() {
            return new EndpointSetupConfiguration();
        }
    }
}
