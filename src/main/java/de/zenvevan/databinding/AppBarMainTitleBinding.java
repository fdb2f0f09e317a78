/*
 * Abstract binding type for the title app bar layout. It exposes a CustomFontTextView and a
 * Toolbar as public final fields.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for app_bar_main_title.
 */
public abstract class AppBarMainTitleBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView customTitleToolBar;

  @NonNull
  public final Toolbar toolbarActionbarTitle;

  /**
   * Subclasses pass in views that are already mapped, and the two fields are set once here and
   * never replaced.
   */
  protected AppBarMainTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView customTitleToolBar, Toolbar toolbarActionbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitleToolBar = customTitleToolBar;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
  }
}
