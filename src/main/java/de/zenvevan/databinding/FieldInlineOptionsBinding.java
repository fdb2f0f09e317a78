/*
 * Abstract binding base that holds no views and only forwards the component, root and local field
 * count to ViewDataBinding in its constructor.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_inline_options.
 */
public abstract class FieldInlineOptionsBinding extends ViewDataBinding {
  protected FieldInlineOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
