package de.zenvevan.data.user

class User(
    var token: String? = null,
    var apiSecret: String? = null,
    var loginConfiguration: LoginConfiguration? = null,
    var account: Account? = null,
    var pinboardProfile: PinboardProfile? = null,
    var loginProviders: ArrayList<LoginProvider> = ArrayList(),
    var stays: ArrayList<UserStay> = ArrayList()
)
