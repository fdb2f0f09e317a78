/*
 * Holds the required product argument for the product details screen and converts it to and from a
 * Bundle under the key "product". In both directions, a runtime check of whether
 * ShoppingCartProduct implements Parcelable or Serializable picks the Bundle call. If it
 * implements neither, both directions throw UnsupportedOperationException. This argument has no
 * default, so a missing key or a null value is an error.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import java.io.Serializable

data class ShoppingCartProductDetailsFragmentArgs(
  val product: ShoppingCartProduct
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ShoppingCartProduct::class.java)) {
      result.putParcelable("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShoppingCartProduct::class.java)) {
      result.putSerializable("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(ShoppingCartProduct::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoppingCartProductDetailsFragmentArgs {
      // Setting the class loader lets the Bundle find the product's class when it reads the stored
      // value.
      bundle.classLoader = ShoppingCartProductDetailsFragmentArgs::class.java.classLoader
      val __product : ShoppingCartProduct?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(ShoppingCartProduct::class.java) ||
            Serializable::class.java.isAssignableFrom(ShoppingCartProduct::class.java)) {
          // bundle.get returns whichever form was stored, so one cast covers both the Parcelable
          // and the Serializable case.
          __product = bundle.get("product") as ShoppingCartProduct?
        } else {
          throw UnsupportedOperationException(ShoppingCartProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      return ShoppingCartProductDetailsFragmentArgs(__product)
    }
  }
}
