/*
 * Supplies the action from the product details screen to the taxonomies screen as a NavDirections
 * with no arguments. The private constructor means the class itself is never instantiated.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.zenvevan.R

class ShoppingCartProductDetailsFragmentDirections private constructor() {
  companion object {
    @Suppress("NewApi")
    fun actionItemDetailsFragmentToTaxonomiesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_itemDetailsFragment_to_taxonomiesFragment)
  }
}
