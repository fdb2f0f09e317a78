/*
 * Gives typed access to the welcome card's views: a CardView, a LinearLayout container, an
 * AppCompatButton and a CustomFontTextView, each public final and assigned once. No inflate
 * helpers or bindable variables are declared here.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for welcome_home_daily_list.
 */
public abstract class WelcomeHomeDailyListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dailyListLayoutContainer;

  @NonNull
  public final AppCompatButton dailyListShowAllButton;

  @NonNull
  public final CustomFontTextView dailyListTitleTextView;

  @NonNull
  public final CardView welcomeCardView;

  /**
   * View parameters are in alphabetical field order, so an implementation must pass them in that
   * exact sequence.
   */
  protected WelcomeHomeDailyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dailyListLayoutContainer, AppCompatButton dailyListShowAllButton,
      CustomFontTextView dailyListTitleTextView, CardView welcomeCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyListLayoutContainer = dailyListLayoutContainer;
    this.dailyListShowAllButton = dailyListShowAllButton;
    this.dailyListTitleTextView = dailyListTitleTextView;
    this.welcomeCardView = welcomeCardView;
  }
}
