/*
 * Gives typed access to the shopping cart layout: a FrameLayout root with a single fragment
 * container. inflate creates the view tree and delegates to bind, which looks the container up by
 * ID. bind then either wraps root and container in a new binding or throws with the resource name
 * of the missing ID.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ActivityShoppingCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView shoppingCartFragment;

  private ActivityShoppingCartBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView shoppingCartFragment) {
    this.rootView = rootView;
    this.shoppingCartFragment = shoppingCartFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params from it;
    // attaching happens by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets every missing-view case share the single error path after it.
    missingId: {
      id = R.id.shopping_cart_fragment;
      FragmentContainerView shoppingCartFragment = rootView.findViewById(id);
      if (shoppingCartFragment == null) {
        break missingId;
      }

      // Each bind call creates a new binding, so calling it twice on the same root gives two
      // objects over the same views.
      return new ActivityShoppingCartBinding((FrameLayout) rootView, shoppingCartFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
