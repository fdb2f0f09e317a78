/*
 * Abstract binding type for buffet_introduction with no members of its own; its constructor hands
 * the component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for buffet_introduction.
 */
public abstract class BuffetIntroductionBinding extends ViewDataBinding {
  protected BuffetIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
