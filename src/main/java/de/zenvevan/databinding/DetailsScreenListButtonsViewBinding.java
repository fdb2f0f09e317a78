/*
 * Binds the details_screen_list_buttons_view layout, whose only exposed view is the LinearLayout
 * detailsButtonsLinearLayout. Instances come from the static inflate overloads, which inflate the
 * layout, or from bind, which wraps a view already inflated from it. Both go through the data
 * binding runtime, which creates the concrete subclass and passes the layout into the protected
 * constructor. Overloads without a component use the default data binding component.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public abstract class DetailsScreenListButtonsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailsButtonsLinearLayout;

  protected DetailsScreenListButtonsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout detailsButtonsLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsButtonsLinearLayout = detailsButtonsLinearLayout;
  }

  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflater can still use root for layout parameters while
    // leaving the view unattached.
    return ViewDataBinding.<DetailsScreenListButtonsViewBinding>inflateInternal(inflater, R.layout.details_screen_list_buttons_view, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<DetailsScreenListButtonsViewBinding>inflateInternal(inflater, R.layout.details_screen_list_buttons_view, null, false, component);
  }

  public static DetailsScreenListButtonsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsScreenListButtonsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailsScreenListButtonsViewBinding)bind(component, view, R.layout.details_screen_list_buttons_view);
  }
}
