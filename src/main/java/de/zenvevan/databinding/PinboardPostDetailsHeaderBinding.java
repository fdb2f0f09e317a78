/*
 * Holds typed references to the post-details header: the answer, close and report buttons, the
 * image, the text and the empty-answers text, plus the nested binding for the included post-info
 * block. A subclass supplies all seven values once through the constructor.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for pinboard_post_details_header.
 */
public abstract class PinboardPostDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button answerButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is a binding rather than a view; it is how the header reaches the title, author, date and
   * staff-image views of the included block.
   */
  @NonNull
  public final PinboardPostInfoBinding pinboardPostInfo;

  @NonNull
  public final CustomFontTextView postDetailsEmptyAnswers;

  @NonNull
  public final ImageView postDetailsImage;

  @NonNull
  public final CustomFontTextView postDetailsTextView;

  @NonNull
  public final ImageView reportButton;

  protected PinboardPostDetailsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button answerButton, ImageView closeButton,
      PinboardPostInfoBinding pinboardPostInfo, CustomFontTextView postDetailsEmptyAnswers,
      ImageView postDetailsImage, CustomFontTextView postDetailsTextView, ImageView reportButton) {
    // The base class is initialised before any field is assigned, and each field is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerButton = answerButton;
    this.closeButton = closeButton;
    this.pinboardPostInfo = pinboardPostInfo;
    this.postDetailsEmptyAnswers = postDetailsEmptyAnswers;
    this.postDetailsImage = postDetailsImage;
    this.postDetailsTextView = postDetailsTextView;
    this.reportButton = reportButton;
  }
}
