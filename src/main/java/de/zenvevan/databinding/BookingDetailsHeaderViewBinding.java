/*
 * Abstract binding type for the booking details header. It exposes a gallery, an info view, and
 * cancel and confirm buttons as public final fields that are set once in the constructor.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.DetailsScreenInfoView;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;

/**
 * Data-binding base for booking_details_header_view.
 */
public abstract class BookingDetailsHeaderViewBinding extends ViewDataBinding {
  /**
   * Each of the four fields is marked NonNull, so the layout is expected to contain every one of
   * these views.
   */
  @NonNull
  public final GalleryPageView detailsImagesGallery;

  @NonNull
  public final DetailsScreenInfoView detailsInfoScreen;

  @NonNull
  public final Button reservationCancelButton;

  @NonNull
  public final Button reservationConfirmButton;

  /**
   * The views arrive already cast from the subclass's mapped slots, and this class does no lookup
   * of its own.
   */
  protected BookingDetailsHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GalleryPageView detailsImagesGallery,
      DetailsScreenInfoView detailsInfoScreen, Button reservationCancelButton,
      Button reservationConfirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsImagesGallery = detailsImagesGallery;
    this.detailsInfoScreen = detailsInfoScreen;
    this.reservationCancelButton = reservationCancelButton;
    this.reservationConfirmButton = reservationConfirmButton;
  }
}
