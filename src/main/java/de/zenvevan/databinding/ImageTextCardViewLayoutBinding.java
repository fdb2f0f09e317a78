/*
 * Abstract binding type for the image-and-text card layout; it exposes no views or variables and
 * only forwards constructor arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for image_text_card_view_layout.
 */
public abstract class ImageTextCardViewLayoutBinding extends ViewDataBinding {
  protected ImageTextCardViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
