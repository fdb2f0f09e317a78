/*
 * Carries the guardian id between navigation destinations as an Int under the key guardian_id.
 * toBundle always writes the key, and fromBundle reads it back.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class GuardianRegistrationFormFragmentArgs(
    val guardianId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("guardian_id", this.guardianId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuardianRegistrationFormFragmentArgs {
            bundle.classLoader = GuardianRegistrationFormFragmentArgs::class.java.classLoader
            val __guardianId : Int
            if (bundle.containsKey("guardian_id")) {
                __guardianId = bundle.getInt("guardian_id")
            } else {
                __guardianId = -1
            }
            return GuardianRegistrationFormFragmentArgs(__guardianId)
        }
    }
}
