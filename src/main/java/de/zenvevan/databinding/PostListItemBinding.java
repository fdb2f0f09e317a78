/*
 * Abstract binding for the post list item layout that adds no view fields and forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for post_list_item.
 */
public abstract class PostListItemBinding extends ViewDataBinding {
  protected PostListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
