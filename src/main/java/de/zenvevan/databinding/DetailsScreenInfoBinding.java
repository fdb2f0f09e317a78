/*
 * Abstract binding base that exposes the info buttons LinearLayout as a public final field, set
 * once in the constructor, and hands the other arguments to ViewDataBinding unchanged.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for details_screen_info.
 */
public abstract class DetailsScreenInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoButtonsLayout;

  protected DetailsScreenInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoButtonsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoButtonsLayout = infoButtonsLayout;
  }
}
