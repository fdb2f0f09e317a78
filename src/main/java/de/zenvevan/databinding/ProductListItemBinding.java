/*
 * Holds a product list row: its LinearLayout root and the caption, name and price text views.
 * inflate always inflates without attaching, adds the row to the parent itself when asked, and
 * then calls bind. bind looks up each required view by id and builds the holder. If a lookup finds
 * nothing, bind stops at the first missing id and throws with that id's resource name.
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
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView productCaption;

  @NonNull
  public final CustomFontTextView productName;

  @NonNull
  public final CustomFontTextView productPrice;

  private ProductListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView productCaption, @NonNull CustomFontTextView productName,
      @NonNull CustomFontTextView productPrice) {
    this.rootView = rootView;
    this.productCaption = productCaption;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the row itself rather than the
    // parent, while parent still supplies layout parameters. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // so the constructor is skipped. For example, if the caption is found but product_name is
    // absent, id holds R.id.product_name when the exception is built.
    missingId: {
      id = R.id.product_caption;
      CustomFontTextView productCaption = rootView.findViewById(id);
      if (productCaption == null) {
        break missingId;
      }

      id = R.id.product_name;
      CustomFontTextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      CustomFontTextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the given view to be the
      // layout's LinearLayout root.
      return new ProductListItemBinding((LinearLayout) rootView, productCaption, productName,
          productPrice);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
