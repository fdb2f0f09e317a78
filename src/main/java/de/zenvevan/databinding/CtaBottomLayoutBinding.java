/*
 * Holds typed references to the views of cta_bottom_layout: a root LinearLayout with a CardView
 * and a CustomFontTextView inside it. Both inflate overloads inflate the layout and pass its root
 * to bind, which finds each required view by id and builds the holder, or throws
 * NullPointerException naming the first view it cannot find.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View binding for cta_bottom_layout.
 */
public final class CtaBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bottomCtaCardView;

  @NonNull
  public final CustomFontTextView bottomCtaCardViewText;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout ctaLayout;

  private CtaBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bottomCtaCardView, @NonNull CustomFontTextView bottomCtaCardViewText,
      @NonNull LinearLayout ctaLayout) {
    this.rootView = rootView;
    this.bottomCtaCardView = bottomCtaCardView;
    this.bottomCtaCardViewText = bottomCtaCardViewText;
    this.ctaLayout = ctaLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtaBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below, and passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.cta_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtaBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view: if
    // bottom_cta_card_view_text is absent, id holds that view's id and the message names it.
    missingId: {
      id = R.id.bottom_cta_card_view;
      CardView bottomCtaCardView = rootView.findViewById(id);
      if (bottomCtaCardView == null) {
        break missingId;
      }

      id = R.id.bottom_cta_card_view_text;
      CustomFontTextView bottomCtaCardViewText = rootView.findViewById(id);
      if (bottomCtaCardViewText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes these casts throw ClassCastException.
      return new CtaBottomLayoutBinding((LinearLayout) rootView,
          bottomCtaCardView,
          bottomCtaCardViewText,
          (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
