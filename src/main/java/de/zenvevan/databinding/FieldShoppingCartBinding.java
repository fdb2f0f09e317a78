/*
 * Abstract binding type for the shopping cart layout, adding no fields to ViewDataBinding and only
 * forwarding what the constructor receives.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_shopping_cart.
 */
public abstract class FieldShoppingCartBinding extends ViewDataBinding {
  protected FieldShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
