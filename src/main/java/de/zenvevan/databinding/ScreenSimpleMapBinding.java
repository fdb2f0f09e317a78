/*
 * View binding for the simple map layout, exposing only its Toolbar under a RelativeLayout root. A
 * binding is created only through inflate or bind, and the private constructor runs only after
 * bind has confirmed that the toolbar exists.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ScreenSimpleMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbarActionbarLogo;

  private ScreenSimpleMapBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbarActionbarLogo) {
    this.rootView = rootView;
    this.toolbarActionbarLogo = toolbarActionbarLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSimpleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSimpleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. If attachment is
    // requested, it happens through the addView call below.
    View root = inflater.inflate(R.layout.screen_simple_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSimpleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the toolbar may sit at any
      // depth. A null result means no view in the tree has this ID.
      id = R.id.toolbar_actionbar_logo;
      Toolbar toolbarActionbarLogo = rootView.findViewById(id);
      if (toolbarActionbarLogo == null) {
        break missingId;
      }

      return new ScreenSimpleMapBinding((RelativeLayout) rootView, toolbarActionbarLogo);
    }
    // id still holds the toolbar's ID, because it is the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
