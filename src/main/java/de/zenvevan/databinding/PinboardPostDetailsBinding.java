/*
 * Abstract binding for the post-details layout that exposes its ExpandableListView of answers and
 * offers static inflate helpers. The three-argument inflate fills in the library's default binding
 * component, and the four-argument one inflates the layout and returns the binding created for it.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

/**
 * Data-binding base for pinboard_post_details.
 */
public abstract class PinboardPostDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView postDetailsAnswersList;

  protected PinboardPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView postDetailsAnswersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postDetailsAnswersList = postDetailsAnswersList;
  }

  @NonNull
  public static PinboardPostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null if none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinboardPostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<PinboardPostDetailsBinding>inflateInternal(inflater, R.layout.pinboard_post_details, root, attachToRoot, component);
  }
}
