/*
 * Wraps the inflated experience platform layout in an object with typed references to its chip
 * group, empty-state text, scroll content, product list and nested retry section. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated root to
 * bind, and both paths end in bind. bind looks each view up once and stores it in a final field.
 * The root must be a LinearLayout, since bind casts it, and each listed ID must be present or
 * binding stops with an exception naming the first absent one.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class ActivityExperiencePlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup categoriesChipGroup;

  @NonNull
  public final CustomFontTextView emptyTextView;

  @NonNull
  public final NestedScrollView experiencePlatformContent;

  @NonNull
  public final RecyclerView productsRecyclerview;

  /**
   * Holds a binding for the included retry section rather than a bare view; it is built by passing
   * the found include root to RetryLayoutBinding.bind.
   */
  @NonNull
  public final RetryLayoutBinding retryLayout;

  private ActivityExperiencePlatformBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup categoriesChipGroup, @NonNull CustomFontTextView emptyTextView,
      @NonNull NestedScrollView experiencePlatformContent,
      @NonNull RecyclerView productsRecyclerview, @NonNull RetryLayoutBinding retryLayout) {
    this.rootView = rootView;
    this.categoriesChipGroup = categoriesChipGroup;
    this.emptyTextView = emptyTextView;
    this.experiencePlatformContent = experiencePlatformContent;
    this.productsRecyclerview = productsRecyclerview;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExperiencePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperiencePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so root stays the layout's
    // own root instead of the parent; attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_experience_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperiencePlatformBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order, and each one stores its ID in id before searching, so a break
    // leaves id at the view that was not found; for example, a missing product list ends with id
    // set to R.id.products_recyclerview.
    missingId: {
      id = R.id.categories_chip_group;
      ChipGroup categoriesChipGroup = rootView.findViewById(id);
      if (categoriesChipGroup == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      CustomFontTextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.experience_platform_content;
      NestedScrollView experiencePlatformContent = rootView.findViewById(id);
      if (experiencePlatformContent == null) {
        break missingId;
      }

      id = R.id.products_recyclerview;
      RecyclerView productsRecyclerview = rootView.findViewById(id);
      if (productsRecyclerview == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      View retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }
      RetryLayoutBinding binding_retryLayout = RetryLayoutBinding.bind(retryLayout);

      return new ActivityExperiencePlatformBinding((LinearLayout) rootView, categoriesChipGroup,
          emptyTextView, experiencePlatformContent, productsRecyclerview, binding_retryLayout);
    }
    // Turns the numeric ID into its resource name so the message shows a readable name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
