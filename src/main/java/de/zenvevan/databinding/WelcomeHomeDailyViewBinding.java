/*
 * Wraps the daily-item layout in an object with typed fields: a LinearLayout root with title,
 * type, time and place texts, their icons, and two LinearLayout rows that group time and place.
 * inflate creates the tree and delegates to bind. bind resolves all ten children in a fixed order
 * and throws on the first one that is absent, so a returned binding has every field non-null. The
 * ids come from a second resource class rather than de.zenvevan.R, while the layout id comes from
 * de.zenvevan.R, so both must describe the same layout.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class WelcomeHomeDailyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conventionTypeImageView;

  @NonNull
  public final ImageView dailyPlaceNameImageView;

  /**
   * Container row for the place icon and text; it is exposed so callers can act on the row as a
   * whole, for example hiding it.
   */
  @NonNull
  public final LinearLayout dailyPlaceNameLayout;

  @NonNull
  public final CustomFontTextView dailyPlaceNameTextView;

  @NonNull
  public final ImageView dailyTimeImageView;

  /**
   * Container row for the time icon and text, exposed like the place row.
   */
  @NonNull
  public final LinearLayout dailyTimeLayout;

  @NonNull
  public final CustomFontTextView dailyTimeTextView;

  @NonNull
  public final CustomFontTextView dailyTitleTextView;

  @NonNull
  public final ImageView dailyTypeImageView;

  @NonNull
  public final CustomFontTextView dailyTypeTextView;

  /**
   * Private; bind supplies the arguments, in the same order as the fields.
   */
  private WelcomeHomeDailyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conventionTypeImageView, @NonNull ImageView dailyPlaceNameImageView,
      @NonNull LinearLayout dailyPlaceNameLayout,
      @NonNull CustomFontTextView dailyPlaceNameTextView, @NonNull ImageView dailyTimeImageView,
      @NonNull LinearLayout dailyTimeLayout, @NonNull CustomFontTextView dailyTimeTextView,
      @NonNull CustomFontTextView dailyTitleTextView, @NonNull ImageView dailyTypeImageView,
      @NonNull CustomFontTextView dailyTypeTextView) {
    this.rootView = rootView;
    this.conventionTypeImageView = conventionTypeImageView;
    this.dailyPlaceNameImageView = dailyPlaceNameImageView;
    this.dailyPlaceNameLayout = dailyPlaceNameLayout;
    this.dailyPlaceNameTextView = dailyPlaceNameTextView;
    this.dailyTimeImageView = dailyTimeImageView;
    this.dailyTimeLayout = dailyTimeLayout;
    this.dailyTimeTextView = dailyTimeTextView;
    this.dailyTitleTextView = dailyTitleTextView;
    this.dailyTypeImageView = dailyTypeImageView;
    this.dailyTypeTextView = dailyTypeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeHomeDailyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeHomeDailyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, because attachToRoot is false. With attachToParent
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.welcome_home_daily_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeHomeDailyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so after a break id names the child that was not
    // found. The order of checks decides which id is reported when several are missing: a layout
    // lacking both dailyTimeLayout and dailyTypeTextView reports dailyTimeLayout, since it is
    // checked first.
    missingId: {
      // These ids are read from a second resource class, not the de.zenvevan.R imported above. The
      // numbers must match the ids in the inflated layout, or every lookup returns null.
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.conventionTypeImageView;
      ImageView conventionTypeImageView = rootView.findViewById(id);
      if (conventionTypeImageView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyPlaceNameImageView;
      ImageView dailyPlaceNameImageView = rootView.findViewById(id);
      if (dailyPlaceNameImageView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyPlaceNameLayout;
      LinearLayout dailyPlaceNameLayout = rootView.findViewById(id);
      if (dailyPlaceNameLayout == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyPlaceNameTextView;
      CustomFontTextView dailyPlaceNameTextView = rootView.findViewById(id);
      if (dailyPlaceNameTextView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyTimeImageView;
      ImageView dailyTimeImageView = rootView.findViewById(id);
      if (dailyTimeImageView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyTimeLayout;
      LinearLayout dailyTimeLayout = rootView.findViewById(id);
      if (dailyTimeLayout == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyTimeTextView;
      CustomFontTextView dailyTimeTextView = rootView.findViewById(id);
      if (dailyTimeTextView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyTitleTextView;
      CustomFontTextView dailyTitleTextView = rootView.findViewById(id);
      if (dailyTitleTextView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyTypeImageView;
      ImageView dailyTypeImageView = rootView.findViewById(id);
      if (dailyTypeImageView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.dailyTypeTextView;
      CustomFontTextView dailyTypeTextView = rootView.findViewById(id);
      if (dailyTypeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here, after
      // all ten lookups have already passed.
      return new WelcomeHomeDailyViewBinding((LinearLayout) rootView, conventionTypeImageView,
          dailyPlaceNameImageView, dailyPlaceNameLayout, dailyPlaceNameTextView,
          dailyTimeImageView, dailyTimeLayout, dailyTimeTextView, dailyTitleTextView,
          dailyTypeImageView, dailyTypeTextView);
    }
    // getResourceName resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
