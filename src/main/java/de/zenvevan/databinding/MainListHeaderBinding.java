/*
 * Abstract binding type for the main list header that exposes two views as public final fields:
 * the title text view and the header LinearLayout. Both are set once in the constructor, so
 * callers can reach them directly without looking them up.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for main_list_header.
 */
public abstract class MainListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView headerTitle;

  @NonNull
  public final LinearLayout mainListHeaderLayout;

  protected MainListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView headerTitle, LinearLayout mainListHeaderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.mainListHeaderLayout = mainListHeaderLayout;
  }
}
