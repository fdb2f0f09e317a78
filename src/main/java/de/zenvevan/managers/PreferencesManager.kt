/*
 * Keeps app settings and credentials in one private SharedPreferences file whose name and keys are
 * prefixed with the application package. A lazily created singleton opens that file once in its
 * initializer. Every property then reads or writes the file directly, and the class itself keeps
 * no copy of any value. The utoken, reservation number and PC Caddie email and password pass
 * through Utils.encryptString and Utils.decryptString with the fixed cipher, key and salt on each
 * write and read. The user token, PC Caddie login token and init vector are kept as plain strings.
 * Writes use apply(), which updates the in-memory preferences at once and writes to disk
 * asynchronously.
 */
package de.zenvevan.managers

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils

import java.util.Locale

/**
 * The private constructor forces access through instance(), so all callers share one
 * SharedPreferences handle.
 */
class PreferencesManager private constructor() {
    private val preferenceManager: SharedPreferences

    companion object {
        /**
         * Cipher, key and salt are passed unchanged to every Utils encrypt and decrypt call below.
         * Changing any of them means values stored under the old settings no longer decrypt to
         * their original text.
         */
        private const val KEY = "ENCRYPTION_KEY_PLACEHOLDER"
        private const val SALT = "ENCRYPTION_SALT_PLACEHOLDER"
        private const val CIPHER = "AES/ECB/PKCS5padding"
        private var instance: PreferencesManager? = null
        /**
         * Keys are built from appPackage() when the companion initializes, some with a leading dot
         * and some without. Each string must stay unchanged for previously saved values to be
         * found.
         */
        private val PREFERENCE_NAME = ApplicationProvider.appPackage() + ".preferences"
        private val PREFERENCE_USER_TOKEN = ApplicationProvider.appPackage() + ".pref.user.token"
        private val PREFERENCE_UTOKEN = ApplicationProvider.appPackage() + ".pref.utoken"
        private val PREFERENCE_RESERVATION_NUMBER = ApplicationProvider.appPackage() + ".pref.reservation.number"

        private val PREFERENCE_PROVIDE_CUSTOM_DB_MIGRATION = ApplicationProvider.appPackage() + ".pref.provide.custom.db.migration"
        val PREFERENCE_GCM_REGISTRATION_ID = ApplicationProvider.appPackage() + "gcm.registration.id"
        val PREFERENCE_CUSTOM_LANGUAGE_IDENTIFIER = ApplicationProvider.appPackage() + "custom.language.identifier"
        val PREFERENCE_USER_LOCATION_LAT = ApplicationProvider.appPackage() + "user.location.latitude"
        val PREFERENCE_USER_LOCATION_LNG = ApplicationProvider.appPackage() + "user.location.longitude"
        val PREFERENCE_SCHEDULE_FAVORITE_ACTIVITIES_NOTIFICATION = ApplicationProvider.appPackage() + "schedule.favorite.activities.local.notification"
        val PREFERENCE_PC_CADDIE_EMAIL = ApplicationProvider.appPackage() + ".pc.caddie.email."
        val PREFERENCE_PC_CADDIE_PASS = ApplicationProvider.appPackage() + ".pc.caddie.pass"
        val PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR = ApplicationProvider.appPackage() + ".pc.caddie.init.vector."
        val PREFERENCE_PC_CADDIE_LOGIN_TOKEN = ApplicationProvider.appPackage() + ".pc.caddie.token"
        val PREFERENCE_GA_TRACKING_DISABLED = ApplicationProvider.appPackage() + "ga.tracking.disabled"
        val PREFERENCE_GA_TRACKING_CONFIRMED = ApplicationProvider.appPackage() + "ga.tracking.confirmed"
        val PREFERENCE_ACTIVE_ANDROID_ORM_DATABASE_CURRENT_VERSION = ApplicationProvider.appPackage() + "active.android.orm.database.version"
        val PREFERENCE_PINBOARD_INTRODUCTION_DISPLAYED = ApplicationProvider.appPackage() + "pinboard.introduction.displayed"

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun instance(): PreferencesManager {
            if (instance == null) {
                instance = PreferencesManager()
            }
            return instance!!
        }
    }

    init {
        // Context.MODE_PRIVATE limits the file to this app.
        preferenceManager = ApplicationProvider.context().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * User token used by the REST services to identify the user.
     *
     * @return saved user token, or `null` if no value has been stored.
     */

    var userToken: String?
        get() = preferenceManager.getString(PREFERENCE_USER_TOKEN, null)
        set(userToken) = preferenceManager.edit().putString(PREFERENCE_USER_TOKEN, userToken).apply()
    
    /**
     * Stored encrypted, so the raw preference holds ciphertext and every read decrypts it again.
     * userToken above is stored as plain text instead.
     */
    var utoken: String?
        get() = Utils.decryptString(CIPHER, KEY, preferenceManager.getString(PREFERENCE_UTOKEN, null), SALT)
        set(token) = preferenceManager.edit().putString(PREFERENCE_UTOKEN, Utils.encryptString(CIPHER, KEY, token, SALT)).apply()

    /**
     * Uses the same encrypted scheme as utoken.
     */
    var reservationNumber: String?
        get() = Utils.decryptString(CIPHER, KEY, preferenceManager.getString(PREFERENCE_RESERVATION_NUMBER, null), SALT)
        set(reservationNumber) = preferenceManager.edit().putString(PREFERENCE_RESERVATION_NUMBER, Utils.encryptString(CIPHER, KEY, reservationNumber, SALT)).apply()

    /**
     * Read from the device's default Locale on each access, not from preferences, so
     * preferenceCustomLanguageIdentifier does not affect it. A device set to German yields "de".
     */
    val userLanguage: String
        get() {
            val currentLocale = Locale.getDefault()
            return currentLocale.language
        }

    /**
     * PC Caddie user email, stored encrypted.
     */

    var pcCaddieUserEmail: String?
        get() = Utils.decryptString(CIPHER, KEY, preferenceManager.getString(PREFERENCE_PC_CADDIE_EMAIL, null), SALT)
        set(email) = preferenceManager.edit().putString(PREFERENCE_PC_CADDIE_EMAIL, Utils.encryptString(CIPHER, KEY, email, SALT)).apply()

    /**
     * Uses the same encrypted scheme as pcCaddieUserEmail.
     */
    var pcCaddiePassword: String?
        get() = Utils.decryptString(CIPHER, KEY, preferenceManager.getString(PREFERENCE_PC_CADDIE_PASS, null), SALT)
        set(password) = preferenceManager.edit().putString(PREFERENCE_PC_CADDIE_PASS, Utils.encryptString(CIPHER, KEY, password, SALT)).apply()

    fun hasInvalidUserToken(): Boolean {
        // True only when no token is stored. Because putString with null removes the key,
        // assigning userToken = null makes this true, while an empty string still counts as a
        // token.
        return userToken == null
    }

    /**
     * Checks if a PC Caddie login token and initialization vector are saved.

     * @return `true` when both values are saved and not empty, `false` otherwise.
     */
    
    val isPCCaddieConfigured: Boolean
        get() {
            // Reads the raw strings with a null default, so a missing key and a cleared empty
            // value both fail the check below.
            val token = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, null)
            val initVector = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, null)

            return !(Utils.isNullOrEmpty(token) || Utils.isNullOrEmpty(initVector))
        }

    /**
     * Defaults to an empty string when unset, unlike the null defaults read in
     * isPCCaddieConfigured.
     */
    val pcCaddieLoginToken: String?
        get() = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, "")

    val pcCaddieLoginInitVector: String?
        get() = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, "")

    /**
     * Overwrites all four values with empty strings instead of removing them. The empty token and
     * vector make isPCCaddieConfigured false afterwards.
     */
    fun clearPCCaddieCredentials() {
        val editor = preferenceManager.edit()
        editor.putString(PREFERENCE_PC_CADDIE_EMAIL, "")
        editor.putString(PREFERENCE_PC_CADDIE_PASS, "")
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, "")
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, "")
        // All four writes share one editor, so apply() commits them together.
        editor.apply()
    }

    /**
     * Saves the PC Caddie login `token` and `initialization vector`.

     * @param initVector Initialization vector of the PC Caddie login
     * *
     * @param token  User's PC Caddie login token.
     */

    fun savePCCaddieCredentials(initVector: String, token: String) {
        val editor = preferenceManager.edit()
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, initVector)
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, token)
        // Token and vector are committed together in one apply(), so isPCCaddieConfigured becomes
        // true once both are non-empty.
        editor.apply()
    }

    /**
     * Saves the cloud messaging registration id.

     * @param registrationId String representation of the registration id.
     */
    fun setPreferenceCloudMessageRegistrationId(registrationId: String?) {
        // Passing null removes the key, after which the getter below returns its empty-string
        // default.
        preferenceManager.edit().putString(PREFERENCE_GCM_REGISTRATION_ID, registrationId).apply()
    }

    /**
     * Used for retrieving the cloud messaging registration id. If nothing is stored, empty string is returned.
     */

    val preferenceCloudMessageRegistrationId: String?
        get() = preferenceManager.getString(PREFERENCE_GCM_REGISTRATION_ID, "")
    
    
    /**
     * A null result means no custom language has been chosen. Assigning null removes the stored
     * value.
     */
    var preferenceCustomLanguageIdentifier: String?
        get() = preferenceManager.getString(PREFERENCE_CUSTOM_LANGUAGE_IDENTIFIER, null)
        set(language) = preferenceManager.edit().putString(PREFERENCE_CUSTOM_LANGUAGE_IDENTIFIER, language).apply()

    val preferenceUserLocation: Location
        get() {
            // SharedPreferences has no double accessor, so coordinates are stored as strings and
            // parsed back here.
            val latitude = preferenceManager.getString(PREFERENCE_USER_LOCATION_LAT, null)
            val longitude = preferenceManager.getString(
                    PREFERENCE_USER_LOCATION_LNG, null)
            val location = Location("")
            // A null result from convertStringToDouble falls back to 0.0, so the getter always
            // returns a Location object and never null.
            location.latitude = Utils.convertStringToDouble(latitude) ?: 0.0
            location.longitude = Utils.convertStringToDouble(longitude) ?: 0.0

            return location
        }

    fun savePreferenceUserLocation(location: Location?) {
        // With a null location both strings stay null. putString with null then removes both keys,
        // which clears the saved location.
        var latitude: String? = null
        var longitude: String? = null
        if (location != null) {
            // Double.toString is used, so a latitude of 52.52 is saved as "52.52" and parsed back
            // by the getter above.
            longitude = location.longitude.toString()
            latitude = location.latitude.toString()
        }

        val editor = preferenceManager.edit()
        editor.putString(PREFERENCE_USER_LOCATION_LAT, latitude)
        editor.putString(PREFERENCE_USER_LOCATION_LNG, longitude)
        editor.apply()
    }

    /**
     * Defaults to true when never set, so the feature counts as enabled until false is stored.
     */
    var isScheduleFavoriteActivitiesEnabled: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_SCHEDULE_FAVORITE_ACTIVITIES_NOTIFICATION, true)
        set(enabled) = preferenceManager.edit().putBoolean(PREFERENCE_SCHEDULE_FAVORITE_ACTIVITIES_NOTIFICATION, enabled).apply()

    /**
     * Also defaults to true, so tracking counts as disabled until false is stored.
     * isGATrackingConfirmed below defaults to false instead.
     */
    var isGATrackingDisabled: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_GA_TRACKING_DISABLED, true)
        set(disabled) = preferenceManager.edit().putBoolean(PREFERENCE_GA_TRACKING_DISABLED, disabled).apply()

    var isGATrackingConfirmed: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_GA_TRACKING_CONFIRMED, false)
        set(confirmed) = preferenceManager.edit().putBoolean(PREFERENCE_GA_TRACKING_CONFIRMED, confirmed).apply()
    
    /**
     * Stays false until it is first assigned.
     */
    var wasPinboardIntroductionDisplayed: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_PINBOARD_INTRODUCTION_DISPLAYED, false)
        set(wasDisplayed) {
            preferenceManager.edit().putBoolean(PREFERENCE_PINBOARD_INTRODUCTION_DISPLAYED, wasDisplayed).apply()
        }

    /**
     * Whether a custom database migration should be provided.
     */
    var provideCustomDBMigration: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_PROVIDE_CUSTOM_DB_MIGRATION, true)
        set(provideCustomDBMigration) {
            // The getter defaults to true, so a custom migration is requested until false is
            // stored here.
            preferenceManager.edit().putBoolean(PREFERENCE_PROVIDE_CUSTOM_DB_MIGRATION, provideCustomDBMigration).apply()
        }
}
