/*
 * Abstract binding type for the website details layout; it adds no views or variables to
 * ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for screen_website_details.
 */
public abstract class ScreenWebsiteDetailsBinding extends ViewDataBinding {
  protected ScreenWebsiteDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
