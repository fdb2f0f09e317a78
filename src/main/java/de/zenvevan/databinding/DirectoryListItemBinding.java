/*
 * Wraps the directory_list_item layout, a LinearLayout root holding an image and a name text view.
 * inflate builds the views and passes the root to bind, which looks up each child by ID and throws
 * if one is missing, so the fields of any instance are never null.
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

public final class DirectoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomFontTextView nameTxt;

  private DirectoryListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CustomFontTextView nameTxt) {
    this.rootView = rootView;
    this.image = image;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, and adding the view only when attachToParent is true, means bind always
    // receives the inflated root itself, not the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.directory_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error after the labeled block names the first view not
    // found; the name text view is looked up only once the image has been found.
    int id;
    missingId: {
      id = ro.dralato.weather.R.id.image;
      ImageView image = rootView.findViewById(ro.dralato.weather.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.nameTxt;
      CustomFontTextView nameTxt = rootView.findViewById(de.promptus.mssngr.berghotel_hammersbach.R.id.nameTxt);
      if (nameTxt == null) {
        break missingId;
      }

      return new DirectoryListItemBinding((LinearLayout) rootView, image, nameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
