/*
 * Abstract data binding base for the taxonomies fragment layout. It holds the close button, order
 * button, products RecyclerView, products TabLayout and screen name label as public final fields.
 * A subclass passes the views it has found to the protected constructor. Every inflate and bind
 * overload routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.taxonomies_fragment. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), and those that take a component are marked deprecated.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public abstract class TaxonomiesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button orderButton;

  @NonNull
  public final RecyclerView productsRecyclerview;

  @NonNull
  public final TabLayout productsTabLayout;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  protected TaxonomiesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, Button orderButton, RecyclerView productsRecyclerview,
      TabLayout productsTabLayout, CustomFontTextView screenNameTextView) {
    // _localFieldCount is passed to ViewDataBinding as the number of observable fields it tracks
    // for this layout. The views are stored only after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.orderButton = orderButton;
    this.productsRecyclerview = productsRecyclerview;
    this.productsTabLayout = productsTabLayout;
    this.screenNameTextView = screenNameTextView;
  }

  @NonNull
  public static TaxonomiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, so both paths share the same inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaxonomiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.taxonomies_fragment through data binding and returns the
    // binding as this type. root and attachToRoot behave as they do for LayoutInflater.inflate.
    return ViewDataBinding.<TaxonomiesFragmentBinding>inflateInternal(inflater, R.layout.taxonomies_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TaxonomiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaxonomiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the new view stays unattached and gets no layout params from a parent.
    return ViewDataBinding.<TaxonomiesFragmentBinding>inflateInternal(inflater, R.layout.taxonomies_fragment, null, false, component);
  }

  @NonNull
  public static TaxonomiesFragmentBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads without a component use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaxonomiesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a general ViewDataBinding for the given layout ID, so the result is cast to
    // this type.
    return (TaxonomiesFragmentBinding)bind(component, view, R.layout.taxonomies_fragment);
  }
}
