/*
 * Fields shared by mobile key responses: status, message and error code.
 */
package de.zenvevan.utils.doorLockMobileKeys.service

open class MobileKeyBaseResponse {
    var status: String? = null
    var message: String? = null
    var errorCode: Int? = null
}
