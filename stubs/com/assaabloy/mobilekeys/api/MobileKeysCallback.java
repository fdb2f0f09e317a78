// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served by any registry here): the answer to an asynchronous MobileKeys transaction.
package com.assaabloy.mobilekeys.api;

public interface MobileKeysCallback {
    void handleMobileKeysTransactionCompleted();

    void handleMobileKeysTransactionFailed(MobileKeysException mobileKeysException);
}
