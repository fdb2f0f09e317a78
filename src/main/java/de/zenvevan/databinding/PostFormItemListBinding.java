/*
 * Abstract binding for the post-form item list layout; it holds no view fields and only forwards
 * its arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for post_form_item_list.
 */
public abstract class PostFormItemListBinding extends ViewDataBinding {
  protected PostFormItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
