/*
 * Abstract type for the image gallery screen binding; it adds no fields, and its constructor just
 * forwards its arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for screen_image_gallery.
 */
public abstract class ScreenImageGalleryBinding extends ViewDataBinding {
  protected ScreenImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
