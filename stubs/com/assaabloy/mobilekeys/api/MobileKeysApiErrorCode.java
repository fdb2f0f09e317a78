// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): why a transaction failed.
package com.assaabloy.mobilekeys.api;

public enum MobileKeysApiErrorCode {
    SERVER_UNREACHABLE,
    INVALID_INVITATION_CODE,
    ENDPOINT_NOT_SETUP
}
