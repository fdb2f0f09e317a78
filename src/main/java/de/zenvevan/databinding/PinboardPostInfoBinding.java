/*
 * Holds typed references to a post-info block: the date, profile-name and title text views and the
 * staff-member image. Other layouts include this block and reach it through this binding.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for pinboard_post_info.
 */
public abstract class PinboardPostInfoBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView postDateTextView;

  @NonNull
  public final CustomFontTextView postProfileNameTextView;

  @NonNull
  public final CustomFontTextView postTitleTextView;

  @NonNull
  public final ImageView staffMemberImageView;

  protected PinboardPostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView postDateTextView, CustomFontTextView postProfileNameTextView,
      CustomFontTextView postTitleTextView, ImageView staffMemberImageView) {
    // Fields are assigned only after the base class has been set up; each is final and set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.postDateTextView = postDateTextView;
    this.postProfileNameTextView = postProfileNameTextView;
    this.postTitleTextView = postTitleTextView;
    this.staffMemberImageView = staffMemberImageView;
  }
}
