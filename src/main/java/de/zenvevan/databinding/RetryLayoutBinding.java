/*
 * Exposes the retry layout's button, text view and root LinearLayout as final public fields. It
 * also lets callers attach a binding to a view already inflated from that layout. bind(View)
 * supplies the default binding component and defers to the two-argument form, which resolves the
 * binding through the retry_layout layout id.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for retry_layout.
 */
public abstract class RetryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button retryButton;

  @NonNull
  public final CustomFontTextView retryTextView;

  @NonNull
  public final LinearLayout retryView;

  protected RetryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, CustomFontTextView retryTextView, LinearLayout retryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.retryTextView = retryTextView;
    this.retryView = retryView;
  }

  @NonNull
  public static RetryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RetryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to RetryLayoutBinding, so a binding of another type for that layout id
    // would throw ClassCastException.
    return (RetryLayoutBinding)bind(component, view, R.layout.retry_layout);
  }
}
