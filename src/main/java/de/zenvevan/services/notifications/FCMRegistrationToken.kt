package de.zenvevan.services.notifications

import com.google.firebase.messaging.FirebaseMessaging
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager

/**
 * Fetches this installation's cloud messaging token and stores it. A new token is sent to the
 * server at once (user activation) when a user exists; the completion gets the token, or null.
 */
class FCMRegistrationToken {

    fun registerOnCloudMessage(completion: (token: String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            val preferences = PreferencesManager.instance()
            if (token != null && token != preferences.preferenceCloudMessageRegistrationId) {
                preferences.setPreferenceCloudMessageRegistrationId(token)
                if (preferences.userToken != null) {
                    UserManager.requestActivateUser()
                }
            }
            completion(token)
        }
    }
}
