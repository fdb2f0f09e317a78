/*
 * Abstract binding for the add-post layout; it exposes no views and only passes the component,
 * root and observed-field count up to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for pinboard_add_post.
 */
public abstract class PinboardAddPostBinding extends ViewDataBinding {
  protected PinboardAddPostBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
