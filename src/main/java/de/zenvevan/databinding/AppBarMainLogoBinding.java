/*
 * Binds the logo app bar, whose root view is a Toolbar containing a custom font title view. bind
 * finds the title by ID and reuses the root itself as the toolbar field, so the binding holds the
 * same Toolbar object twice: as the root and as toolbarActionbarLogo. Only a missing title makes
 * bind throw a NullPointerException naming its ID.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class AppBarMainLogoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomFontTextView customLogoTitleToolBar;

  /**
   * Same object as rootView; no separate toolbar is looked up.
   */
  @NonNull
  public final Toolbar toolbarActionbarLogo;

  private AppBarMainLogoBinding(@NonNull Toolbar rootView,
      @NonNull CustomFontTextView customLogoTitleToolBar, @NonNull Toolbar toolbarActionbarLogo) {
    this.rootView = rootView;
    this.customLogoTitleToolBar = customLogoTitleToolBar;
    this.toolbarActionbarLogo = toolbarActionbarLogo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the Toolbar and not the parent becomes the root that bind casts.
    View root = inflater.inflate(R.layout.app_bar_main_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainLogoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The title is the only view searched for, so a break here always names
    // customLogoTitleToolBar.
    missingId: {
      id = R.id.customLogoTitleToolBar;
      CustomFontTextView customLogoTitleToolBar = rootView.findViewById(id);
      if (customLogoTitleToolBar == null) {
        break missingId;
      }

      // The root view is itself the toolbar.
      Toolbar toolbarActionbarLogo = (Toolbar) rootView;

      // A root that is not a Toolbar has already failed at the cast above with ClassCastException,
      // so both Toolbar arguments are the same checked object.
      return new AppBarMainLogoBinding((Toolbar) rootView, customLogoTitleToolBar,
          toolbarActionbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
