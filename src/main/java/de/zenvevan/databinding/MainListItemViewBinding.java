/*
 * Declares the typed view holder for the main list item layout as a data-binding class: sixteen
 * final, non-null view references that a subclass constructor fills once, plus static factories.
 * The inflate and bind overloads without a component fetch the library's default component and
 * delegate to the overloads that take one. Those pass R.layout.main_list_item_view to
 * ViewDataBinding.inflateInternal or to the base bind. Which found view lands in which field is
 * decided by the subclass's constructor arguments.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.PieChartView;

/**
 * Abstract with a protected constructor, so callers get instances only through the static inflate
 * and bind methods below, never by construction.
 */
public abstract class MainListItemViewBinding extends ViewDataBinding {

  @NonNull
  public final CustomFontTextView bookableStateTextView;

  @NonNull
  public final ImageView conventionTypeImageView;

  @NonNull
  public final LinearLayout detailsImagesLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favoriteImageView;

  @NonNull
  public final LinearLayout imageContainer;

  /**
   * Held as a ViewStubProxy rather than a view, because the stub's content does not exist until it
   * is inflated; the inflated view and any nested binding are reached through this proxy
   * afterwards.
   */
  @NonNull
  public final ViewStubProxy imageViewStub;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final CustomFontTextView nameTxt;

  @NonNull
  public final PieChartView pieChart;

  @NonNull
  public final CustomFontTextView place;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final LinearLayout placeLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final CustomFontTextView timeTxt;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Views arrive positionally, so a subclass must pass them in exactly this order; swapping two
   * arguments of the same type, such as placeLayout and timeLayout, would still compile but wire
   * the wrong views.
   */
  protected MainListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView bookableStateTextView, ImageView conventionTypeImageView,
      LinearLayout detailsImagesLayout, View divider, ImageView favoriteImageView,
      LinearLayout imageContainer, ViewStubProxy imageViewStub, RelativeLayout infoLayout,
      CustomFontTextView nameTxt, PieChartView pieChart, CustomFontTextView place,
      ImageView placeImage, LinearLayout placeLayout, LinearLayout timeLayout,
      CustomFontTextView timeTxt, RelativeLayout titleLayout) {
    // The component, root and count of observed local fields go to the base, which uses the count
    // to size its field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookableStateTextView = bookableStateTextView;
    this.conventionTypeImageView = conventionTypeImageView;
    this.detailsImagesLayout = detailsImagesLayout;
    this.divider = divider;
    this.favoriteImageView = favoriteImageView;
    this.imageContainer = imageContainer;
    this.imageViewStub = imageViewStub;
    this.infoLayout = infoLayout;
    this.nameTxt = nameTxt;
    this.pieChart = pieChart;
    this.place = place;
    this.placeImage = placeImage;
    this.placeLayout = placeLayout;
    this.timeLayout = timeLayout;
    this.timeTxt = timeTxt;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static MainListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument overload using the library's default component, so the
    // result matches what DataBindingUtil would build.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged; with false, root is used only for layout parameters and
    // the caller must add the view.
    return ViewDataBinding.<MainListItemViewBinding>inflateInternal(inflater, R.layout.main_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static MainListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant without a parent, yielding a detached item view, as list adapters often need.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the inflated root is not attached anywhere.
    return ViewDataBinding.<MainListItemViewBinding>inflateInternal(inflater, R.layout.main_list_item_view, null, false, component);
  }

  public static MainListItemViewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast back to this type.
    return (MainListItemViewBinding)bind(component, view, R.layout.main_list_item_view);
  }
}
