/*
 * View binding whose layout root is a Toolbar and which exposes no other view. inflate builds the
 * layout, attaches it to the parent when asked, and hands the root to bind, which casts it.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

/**
 * View binding for app_bar_translucent_logo.
 */
public final class AppBarTranslucentLogoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private AppBarTranslucentLogoBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTranslucentLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTranslucentLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.app_bar_translucent_logo, parent, false);
    if (attachToParent) {
      // A null parent fails here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarTranslucentLogoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a Toolbar.
    return new AppBarTranslucentLogoBinding((Toolbar) rootView);
  }
}
