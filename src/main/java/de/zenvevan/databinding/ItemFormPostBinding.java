/*
 * Gives typed access to the item_form_post layout, a LinearLayout root containing a single
 * FormPostItemList view. Inflation and binding share one path: inflate creates the tree without
 * attaching, optionally adds it to the parent, then delegates to bind, which requires the child to
 * be present.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.FormPostItemList;

public final class ItemFormPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormPostItemList postFormItem;

  private ItemFormPostBinding(@NonNull LinearLayout rootView,
      @NonNull FormPostItemList postFormItem) {
    this.rootView = rootView;
    this.postFormItem = postFormItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would hand the parent to bind instead of the inflated root,
    // so attachment is done separately.
    View root = inflater.inflate(R.layout.item_form_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.post_form_item;
      // findViewById also matches the root itself, so the search covers the whole inflated tree.
      FormPostItemList postFormItem = rootView.findViewById(id);
      if (postFormItem == null) {
        break missingId;
      }

      return new ItemFormPostBinding((LinearLayout) rootView, postFormItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
