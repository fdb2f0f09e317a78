/*
 * Binding base for a thumbnail layout with one bindable string, the image URL: the getter returns
 * the stored field, while the setter is abstract, so storing and rebinding are up to the concrete
 * binding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for thumb_image_view.
 */
public abstract class ThumbImageViewBinding extends ViewDataBinding {
  @Bindable
  protected String mImageStringUrl;

  protected ThumbImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageStringUrl(@Nullable String imageStringUrl);

  @Nullable
  public String getImageStringUrl() {
    return mImageStringUrl;
  }
}
