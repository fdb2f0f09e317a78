/*
 * View binding for the stay count-down card: the CardView root plus two CustomFontTextViews, one
 * for the number of days and one for the hotel name. bind casts the root first and then requires
 * both text views. The resulting binding exposes the root twice, through getRoot and as the
 * cardView field. The inflate overloads load the layout, attach it if asked, and delegate to bind.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class StayCountDownViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomFontTextView stayDaysTextView;

  @NonNull
  public final CustomFontTextView stayHotelNameTextView;

  private StayCountDownViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CustomFontTextView stayDaysTextView,
      @NonNull CustomFontTextView stayHotelNameTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.stayDaysTextView = stayDaysTextView;
    this.stayHotelNameTextView = stayHotelNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StayCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StayCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stay_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StayCountDownViewBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root that is not a CardView fails with
    // ClassCastException even when both text views exist.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // stayDaysTextView is checked first, so if both text views are absent, the message names
      // this one.
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.stayDaysTextView;
      CustomFontTextView stayDaysTextView = rootView.findViewById(id);
      if (stayDaysTextView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.stayHotelNameTextView;
      CustomFontTextView stayHotelNameTextView = rootView.findViewById(id);
      if (stayHotelNameTextView == null) {
        break missingId;
      }

      // rootView and cardView are the same view, and both casts succeed once the first one has.
      return new StayCountDownViewBinding((CardView) rootView, cardView, stayDaysTextView,
          stayHotelNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
