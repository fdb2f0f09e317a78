/*
 * Binds the app bar layout with a title and close or back navigation, whose root is a Toolbar
 * containing a custom font title. Its fields and bind logic match the logo app bar. The title is
 * found by ID, and the root itself is cast and stored as toolbarActionbarLogo, so that field and
 * getRoot return the same object. Only a missing title makes bind throw a NullPointerException.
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

public final class AppBarTitleCloseBackNavigationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomFontTextView customLogoTitleToolBar;

  /**
   * Holds the root Toolbar again under a second name; it is never a separate child view.
   */
  @NonNull
  public final Toolbar toolbarActionbarLogo;

  private AppBarTitleCloseBackNavigationBinding(@NonNull Toolbar rootView,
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
  public static AppBarTitleCloseBackNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTitleCloseBackNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attachment so the Toolbar, not the parent, becomes the root
    // that bind casts.
    View root = inflater.inflate(R.layout.app_bar_title_close_back_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarTitleCloseBackNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A single lookup precedes the cast, so a break here can only mean customLogoTitleToolBar is
    // absent.
    missingId: {
      id = R.id.customLogoTitleToolBar;
      CustomFontTextView customLogoTitleToolBar = rootView.findViewById(id);
      if (customLogoTitleToolBar == null) {
        break missingId;
      }

      // The root view is itself the toolbar.
      Toolbar toolbarActionbarLogo = (Toolbar) rootView;

      // Reached only when the title exists and the root cast succeeded; the same Toolbar is passed
      // as both root and toolbar field.
      return new AppBarTitleCloseBackNavigationBinding((Toolbar) rootView, customLogoTitleToolBar,
          toolbarActionbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
