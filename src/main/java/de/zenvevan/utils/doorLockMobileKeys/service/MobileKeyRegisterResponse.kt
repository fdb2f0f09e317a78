/*
 * Register response, which adds the invitation code to the shared fields.
 */
package de.zenvevan.utils.doorLockMobileKeys.service

class MobileKeyRegisterResponse : MobileKeyBaseResponse() {
    var invitation_code: String? = null
}
