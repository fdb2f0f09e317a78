/*
 * Carries one string argument, screen_content, between a Bundle and a typed object. toBundle
 * writes it under that key, and fromBundle reads it back, using an empty string when the key is
 * absent.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShoppingCartOrderCompleteFragmentArgs(
  val screenContent: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("screen_content", this.screenContent)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoppingCartOrderCompleteFragmentArgs {
      bundle.classLoader = ShoppingCartOrderCompleteFragmentArgs::class.java.classLoader
      val __screenContent : String?
      if (bundle.containsKey("screen_content")) {
        __screenContent = bundle.getString("screen_content")
        // A key that is present but holds null is rejected, so only a missing key gets the
        // empty-string default.
        if (__screenContent == null) {
          throw IllegalArgumentException("Argument \"screen_content\" is marked as non-null but was passed a null value.")
        }
      } else {
        __screenContent = ""
      }
      return ShoppingCartOrderCompleteFragmentArgs(__screenContent)
    }
  }
}
