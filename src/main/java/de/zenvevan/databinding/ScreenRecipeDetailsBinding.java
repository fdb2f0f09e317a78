/*
 * View binding for the recipe details layout: it inflates or wraps a LinearLayout root and looks
 * up the description WebView and the share Button by ID. Both inflate overloads end in bind, which
 * checks each required child in turn and fails with the resource name of the first one it cannot
 * find.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ScreenRecipeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView recipeDescription;

  @NonNull
  public final Button shareBtn;

  private ScreenRecipeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull WebView recipeDescription, @NonNull Button shareBtn) {
    this.rootView = rootView;
    this.recipeDescription = recipeDescription;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, and addView attaches it afterwards, while
    // parent still supplies the layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.screen_recipe_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRecipeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. For
    // example, a layout with no share_btn reaches the throw with id equal to R.id.share_btn.
    missingId: {
      id = R.id.recipe_description;
      WebView recipeDescription = rootView.findViewById(id);
      if (recipeDescription == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      return new ScreenRecipeDetailsBinding((LinearLayout) rootView, recipeDescription, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
