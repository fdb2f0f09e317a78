/*
 * View-binding holder for one order list row showing a product's name, quantity, price and
 * comment. inflate creates the row and passes the root to bind, which looks up comment, name,
 * price and quantity by id in that order. The first id not found ends the search, and its resource
 * name is reported in a NullPointerException; otherwise the four text views and the root are
 * stored in the holder.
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

public final class OrderListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView productComment;

    @NonNull
    public final CustomFontTextView productName;

    @NonNull
    public final CustomFontTextView productPrice;

    @NonNull
    public final CustomFontTextView productQuantity;

    private OrderListItemBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFontTextView productComment, @NonNull CustomFontTextView productName,
            @NonNull CustomFontTextView productPrice, @NonNull CustomFontTextView productQuantity) {
        this.rootView = rootView;
        this.productComment = productComment;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productQuantity = productQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, provides layout parameters only; adding it to the parent happens
        // below.
        View root = inflater.inflate(R.layout.order_list_item, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; with null this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all four lookups one exit; id is set before every lookup, so a
        // break leaves the missing id in it.
        missingId: {
            // Lookups run in this order, so when several children are missing only product_comment
            // is reported.
            id = R.id.product_comment;
            CustomFontTextView productComment = rootView.findViewById(id);
            if (productComment == null) {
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

            id = R.id.product_quantity;
            CustomFontTextView productQuantity = rootView.findViewById(id);
            if (productQuantity == null) {
                break missingId;
            }

            // Passing the block means all four views were found, so every field of the returned
            // holder is non-null.
            return new OrderListItemBinding((LinearLayout) rootView, productComment, productName,
                    productPrice, productQuantity);
        }
        // The resource name, not the raw integer, appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
