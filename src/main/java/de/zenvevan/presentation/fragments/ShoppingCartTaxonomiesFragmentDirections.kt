/*
 * Builds the NavDirections for the two actions leaving the taxonomies screen. The catalog action
 * carries no arguments. The item details action holds a ShoppingCartProduct and writes it into the
 * argument Bundle under the key "product" only when navigation asks for the arguments.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class ShoppingCartTaxonomiesFragmentDirections private constructor() {
  private data class ActionTaxonomiesFragmentToItemDetailsFragment(
    public val product: ShoppingCartProduct,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_taxonomiesFragment_to_itemDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The choice is made at runtime from the class. Parcelable is checked first, so a product
        // type that implements both is stored as Parcelable, and a type that implements neither
        // throws.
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
  }

  public companion object {
    public fun actionTaxonomiesFragmentToItemDetailsFragment(product: ShoppingCartProduct):
        NavDirections = ActionTaxonomiesFragmentToItemDetailsFragment(product)

    public fun actionTaxonomiesFragmentToCatalogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_taxonomiesFragment_to_catalogFragment)
  }
}
