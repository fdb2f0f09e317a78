/*
 * Holds typed references to a card root and five child views: a button, an image and three
 * custom-font texts. inflate creates the view tree and passes it to bind, which looks up each
 * child by id in a fixed order. The first lookup that returns null stops the search and throws an
 * exception naming that id. An instance is only built when all five views were found.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View binding for experience_platform_product_item.
 */
public final class ExperiencePlatformProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button productBookButton;

  @NonNull
  public final CustomFontTextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CustomFontTextView productSubtitle;

  @NonNull
  public final CustomFontTextView productTitle;

  private ExperiencePlatformProductItemBinding(@NonNull CardView rootView,
      @NonNull Button productBookButton, @NonNull CustomFontTextView productDescription,
      @NonNull ImageView productImage, @NonNull CustomFontTextView productSubtitle,
      @NonNull CustomFontTextView productTitle) {
    this.rootView = rootView;
    this.productBookButton = productBookButton;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productSubtitle = productSubtitle;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperiencePlatformProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperiencePlatformProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for layout parameters without
    // attaching; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.experience_platform_product_item, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperiencePlatformProductItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last looked-up id, so after a break it names the view that was missing.
    missingId: {
      id = R.id.product_book_button;
      Button productBookButton = rootView.findViewById(id);
      if (productBookButton == null) {
        break missingId;
      }

      id = R.id.product_description;
      CustomFontTextView productDescription = rootView.findViewById(id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      CustomFontTextView productSubtitle = rootView.findViewById(id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = R.id.product_title;
      CustomFontTextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast fails.
      return new ExperiencePlatformProductItemBinding((CardView) rootView,
          productBookButton,
          productDescription,
          productImage,
          productSubtitle,
          productTitle);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
