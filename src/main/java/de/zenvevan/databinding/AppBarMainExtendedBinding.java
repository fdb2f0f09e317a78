/*
 * View binding for a layout whose root is an AppBarLayout and which exposes no child views. Both
 * inflate overloads end in bind, which only casts the root. The one-argument form inflates with no
 * parent and does not attach the view.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;

/**
 * View binding for app_bar_main_extended.
 */
public final class AppBarMainExtendedBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private AppBarMainExtendedBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false gives the view that parent's layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.app_bar_main_extended, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainExtendedBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not an AppBarLayout.
    return new AppBarMainExtendedBinding((AppBarLayout) rootView);
  }
}
