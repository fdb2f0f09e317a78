/*
 * Abstract type for the convention code conventions screen binding; it adds no fields, and its
 * constructor just forwards its arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for screen_convention_code_conventions.
 */
public abstract class ScreenConventionCodeConventionsBinding extends ViewDataBinding {
  protected ScreenConventionCodeConventionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
