/*
 * Abstract binding base that keeps a collapsed and an expanded CustomFontTextView as public final
 * fields, assigned once in the constructor after the base ViewDataBinding is set up.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for expandable_text_view.
 */
public abstract class ExpandableTextViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView collapsedTextView;

  @NonNull
  public final CustomFontTextView expandedTextView;

  /**
   * Collapsed comes before expanded; both have the same type, so the order is not checked.
   */
  protected ExpandableTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView collapsedTextView, CustomFontTextView expandedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsedTextView = collapsedTextView;
    this.expandedTextView = expandedTextView;
  }
}
