/*
 * Builds the NavDirections for the two actions leaving the catalog screen. The private constructor
 * leaves the companion factories as the only entry points. The taxonomies action carries no
 * arguments. The order-confirmed action packs screenContent into a Bundle.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.zenvevan.R

class ShoppingCartCatalogFragmentDirections private constructor() {
  private data class ActionCatalogFragmentToOrderConfirmedFragment(
    val screenContent: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_catalogFragment_to_orderConfirmedFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Because the default is an empty string, the bundle always carries this key, even when no
        // content is given.
        result.putString("screen_content", this.screenContent)
        return result
      }
  }

  companion object {
    fun actionCatalogFragmentToTaxonomiesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_catalogFragment_to_taxonomiesFragment)

    fun actionCatalogFragmentToOrderConfirmedFragment(screenContent: String = ""):
        NavDirections = ActionCatalogFragmentToOrderConfirmedFragment(screenContent)
  }
}
