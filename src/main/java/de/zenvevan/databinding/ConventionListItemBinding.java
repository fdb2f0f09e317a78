/*
 * Abstract binding type for convention_list_item with no members of its own; its constructor hands
 * the component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for convention_list_item.
 */
public abstract class ConventionListItemBinding extends ViewDataBinding {
  protected ConventionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
