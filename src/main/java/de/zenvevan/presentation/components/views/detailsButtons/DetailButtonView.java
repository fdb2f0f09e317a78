/*
 * Renders one DetailsButton model as a view. The constructor inflates the layout through data
 * binding, lets the model adjust the new view through onInitialized, and then fills in the title,
 * icon, optional detail text and directions icon in updateUI. A tap on the bound layout first runs
 * the model's own performClickAction and then notifies an optional outside listener. updateUI can
 * be called again with a model to refresh the view, which lets a button redraw itself after its
 * action.
 */
package de.zenvevan.presentation.components.views.detailsButtons;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;

import de.zenvevan.R;
import de.zenvevan.databinding.DetailsScreenButtonBinding;
import de.zenvevan.extensions.ImageViewExtKt;

public class DetailButtonView extends LinearLayout {

    /**
     * Model currently shown, replaced on each updateUI call. The click handler uses the model it
     * was set up with, not this field.
     */
    private DetailsButton<?> mDetailsButtonViewModel;
    private OnButtonClickedListener mClickedListener;

    private DetailsScreenButtonBinding viewBinding;

    public DetailButtonView (final Context context, final DetailsButton<?> detailsButtonViewModel) {
        super(context);

        // Inflation must come first, because onInitialized and updateUI both reach into
        // viewBinding, which stays null until init runs.
        init();

        mDetailsButtonViewModel = detailsButtonViewModel;
        // Runs after inflation so a model can adjust child views before the first updateUI, for
        // example the favorite button setting its icon's selected state.
        mDetailsButtonViewModel.onInitialized(this);

        updateUI(detailsButtonViewModel);
    }

    private void init() {

        // With attachToRoot set to true, the inflated layout is added as this view's child and its
        // binding is returned.
        this.viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.details_screen_button, this, true);


    }

    public void setClickedListener(final OnButtonClickedListener clickedListener) {
        this.mClickedListener = clickedListener;
    }

    public void updateUI(DetailsButton<?> detailsButton) {
        this.mDetailsButtonViewModel = detailsButton;

        viewBinding.detailsTextView.setText(detailsButton.getTitle());
        setupImage(detailsButton);
        setupAdditionalDetailsTextAndColor(detailsButton);

        // Non-clickable models get no handler here. setOnClickListener replaces any earlier one,
        // so repeated updateUI calls do not stack handlers.
        if (detailsButton.isClickable()) {
            setupClickListener(viewBinding.detailsLayout, detailsButton);
        }

        // The directions icon appears only for LatLng targets whose coordinates are both nonzero.
        // For example, (52.5, 13.4) shows it and (52.5, 0.0) does not. This code only ever sets it
        // visible.
        if (detailsButton.targetObject instanceof  LatLng) {
            LatLng target = (LatLng) detailsButton.targetObject;
            if ((target.latitude != 0) && (target.longitude != 0)) {

                viewBinding.directionsImage.setVisibility(VISIBLE);
            }
        }
    }

    public ImageView getImageView() {
        return this.viewBinding.detailsImage;
    }

    private void setupAdditionalDetailsTextAndColor(DetailsButton<?> detailsButton) {

        if (detailsButton.details != null) {
            this.viewBinding.additionalDetailsTextView.setVisibility(View.VISIBLE);
            this.viewBinding.additionalDetailsTextView.setText(detailsButton.details);
            // detailsColor is used as a color resource id, and it is read only when details text
            // exists.
            this.viewBinding.additionalDetailsTextView.setTextColor(getResources().getColor(detailsButton.detailsColor));
        } else {
            this.viewBinding.additionalDetailsTextView.setVisibility(View.GONE);
        }


    }

    private void setupImage(final DetailsButton<?> detailsButton) {

        if (detailsButton.getImageUrl() != null) {

            // A remote icon is tinted black with SRC_ATOP so the icon's own fills take that color.
            ImageViewExtKt.loadSvgImage(this.viewBinding.detailsImage, detailsButton.getImageUrl());
            this.viewBinding.detailsImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
            this.viewBinding.detailsImage.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            // Load image from drawable resources
            final Drawable buttonImage = ContextCompat.getDrawable(getContext(), detailsButton.getImageResourceId());
            this.viewBinding.detailsImage.setImageDrawable(buttonImage);
            this.viewBinding.detailsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private void setupClickListener(final LinearLayout layout, final DetailsButton<?> detailsButtonViewModel) {
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's action runs before the outside listener is told, so the listener
                // sees any state the action changed, such as a toggled favorite.
                detailsButtonViewModel.performClickAction(DetailButtonView.this);
                shouldNotifyClickAction(detailsButtonViewModel);
            }
        });
    }

    private void shouldNotifyClickAction(final DetailsButton detailsButton) {
        // The listener is optional; without one, only the model's action runs.
        if (mClickedListener == null) {
            return;
        }

        mClickedListener.onDetailButtonClicked(detailsButton);
    }

    public interface OnButtonClickedListener {
        public void onDetailButtonClicked(DetailsButton pButton);
    }

}
