/*
 * Abstract binding type for buffet_voting with no members of its own; its constructor hands the
 * component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for buffet_voting.
 */
public abstract class BuffetVotingBinding extends ViewDataBinding {
  protected BuffetVotingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
