/*
 * Serializable user record holding credentials, account and profile data, login providers and
 * stays. Both lists start empty rather than null.
 */
package de.zenvevan.data.user

import java.io.Serializable

class User(
    var token: String? = null,
    var apiSecret: String? = null,
    var loginConfiguration: LoginConfiguration? = null,
    var account: Account? = null,
    var pinboardProfile: PinboardProfile? = null,
    var loginProviders: ArrayList<LoginProvider> = ArrayList(),
    var stays: ArrayList<UserStay> = ArrayList()
) : Serializable
