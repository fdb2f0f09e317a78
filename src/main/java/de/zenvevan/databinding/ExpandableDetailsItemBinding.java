/*
 * Abstract binding base holding five CustomFontTextView references as public final fields, set
 * once by the constructor and never reassigned. Only the binding component, root and local field
 * count go on to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for expandable_details_item.
 */
public abstract class ExpandableDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView detailsExpandableTextView;

  @NonNull
  public final CustomFontTextView detailsTextView;

  @NonNull
  public final CustomFontTextView subtitleTextView;

  @NonNull
  public final CustomFontTextView titleTextView;

  @NonNull
  public final CustomFontTextView urlTextView;

  /**
   * All five view parameters share one type, so the compiler cannot catch two swapped arguments;
   * callers must follow the declared order.
   */
  protected ExpandableDetailsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFontTextView detailsExpandableTextView,
      CustomFontTextView detailsTextView, CustomFontTextView subtitleTextView,
      CustomFontTextView titleTextView, CustomFontTextView urlTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsExpandableTextView = detailsExpandableTextView;
    this.detailsTextView = detailsTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.urlTextView = urlTextView;
  }
}
