package de.zenvevan.utils.brandConfig

/**
 * The brand's server settings. Each value is read from a system property when it is used, so a
 * run or a test can point the app at another server (e.g. the stand-in in stubs/server).
 */
object BrandsConfig {

    /** Server root; requests go to BASE_URL/<language>/<path>. Property `brand.base_url`. */
    val BASE_URL: String
        get() = System.getProperty("brand.base_url", "http://127.0.0.1:8080")

    /** Property `brand.api_key`. */
    val API_KEY: String
        get() = System.getProperty("brand.api_key", "guest-app-key")

    /** First part of the User-Agent header. Property `brand.application_info`. */
    val APPLICATION_INFO: String
        get() = System.getProperty("brand.application_info", "GuestApp/1.0 ")
}
