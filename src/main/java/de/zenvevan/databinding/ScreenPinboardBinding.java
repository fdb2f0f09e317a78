/*
 * Gives typed access to the pinboard layout's views, two LinearLayouts, a ListView, a Button and a
 * CustomFontTextView, each a public final reference set once in the constructor. The static
 * inflate methods build the binding from screen_pinboard and return it already filled.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for screen_pinboard.
 */
public abstract class ScreenPinboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pinboardBlockedPane;

  @NonNull
  public final LinearLayout pinboardRegisterPane;

  @NonNull
  public final ListView postsListView;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final CustomFontTextView textView;

  /**
   * View parameters come in the same order as the fields, alphabetical by name, so an
   * implementation must pass them position by position in that order.
   */
  protected ScreenPinboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pinboardBlockedPane, LinearLayout pinboardRegisterPane, ListView postsListView,
      Button profileButton, CustomFontTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinboardBlockedPane = pinboardBlockedPane;
    this.pinboardRegisterPane = pinboardRegisterPane;
    this.postsListView = postsListView;
    this.profileButton = profileButton;
    this.textView = textView;
  }

  /**
   * Uses the app-wide default binding component, which stays null unless one was set through
   * DataBindingUtil.
   */
  @NonNull
  public static ScreenPinboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenPinboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.screen_pinboard and returns the binding made for its root; with
    // attachToRoot false the caller adds the root view to a parent itself.
    return ViewDataBinding.<ScreenPinboardBinding>inflateInternal(inflater, R.layout.screen_pinboard, root, attachToRoot, component);
  }
}
