/*
 * Holds the child form's single navigation argument, an Int stored under "child_id" that defaults
 * to -1. toBundle writes it, and fromBundle reads it back, returning -1 when the key is absent.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChildRegistrationFormFragmentArgs(
  val childId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("child_id", this.childId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChildRegistrationFormFragmentArgs {
      bundle.classLoader = ChildRegistrationFormFragmentArgs::class.java.classLoader
      val __childId : Int
      if (bundle.containsKey("child_id")) {
        __childId = bundle.getInt("child_id")
      } else {
        __childId = -1
      }
      return ChildRegistrationFormFragmentArgs(__childId)
    }
  }
}
