/*
 * A single list row that can show an activity, offer, offer website or directory entry. It has a
 * title with optional favorite and convention icons, a time with an elapsed-time pie chart, a
 * place, a booking state and a thumbnail. init inflates the layout and the thumbnail stub once and
 * keeps the stub's binding. Each public updateItemWith method then sets every part for one object
 * type and hides what that type lacks. The thumbnail URL reaches the image through the binding
 * variable and the thumbImage binding adapter, which loads it with Picasso.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.ImageSet;
import de.zenvevan.data.activity.Activity;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.directory.BaseDirectoryContent;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.offer.Offer;
import de.zenvevan.data.offer.OfferWebsite;
import de.zenvevan.extensions.models.BookableContentExtKt;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.StringUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsDate;
import de.zenvevan.utils.UtilsGUI;

import kotlin.Pair;

public class MainListItemView extends LinearLayout {

    /**
     * Width of one detail icon in pixels, read when the class loads; it sets how far the title's
     * first line is indented past the icons.
     */
    public final static int DEFAULT_DETAIL_IMAGE_INFO_SIZE_WIDTH = ApplicationProvider.context().getResources().getDimensionPixelSize(R.dimen.image_list_small);

    /**
     * Binding of the inflated thumbnail stub; loadImageSet writes the image URL into it.
     */
    ViewDataBinding thumbImageBinding;

    private TextView mName;
    private ImageView mPlaceImage;
    private TextView mPlace;
    private TextView mTime;
    private TextView mBookableStateTextView;
    private LinearLayout mTimeLinearLayout;
    private LinearLayout mDetailsImagesLinearLayout;
    private PieChartView mElapsedTime;
    private ImageView mConventionTypeImageView;
    private ImageView mFavoriteImageView;

    public MainListItemView(Context context) {
        super(context);
        init();
    }

    public MainListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflate the layout and init
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(inflater, R.layout.main_list_item_view, this, true);

        ViewStub imageViewStub = findViewById(R.id.image_view_stub);
        this.thumbImageBinding = setupImage(imageViewStub);

        mName = findViewById(R.id.nameTxt);
        mTime = findViewById(R.id.timeTxt);
        mPlace = findViewById(R.id.place);
        mBookableStateTextView = findViewById(R.id.bookable_state_text_view);
        mPlaceImage = findViewById(R.id.placeImage);
        mElapsedTime = findViewById(R.id.pieChart);
        mConventionTypeImageView = findViewById(R.id.conventionTypeImageView);
        mFavoriteImageView = findViewById(R.id.favoriteImageView);
        mDetailsImagesLinearLayout = findViewById(R.id.detailsImagesLayout);
        mTimeLinearLayout = findViewById(R.id.timeLayout);

    }

    /**
     * A ViewStub can be inflated only once, so this is called only from init; findBinding returns
     * the binding created for the inflated thumbnail layout.
     */
    private ViewDataBinding setupImage(ViewStub imageViewStub) {
        imageViewStub.setLayoutResource(R.layout.thumb_image_view);
        View inflatedView = imageViewStub.inflate();
        return DataBindingUtil.findBinding(inflatedView);
    }


    /**
     * The first title line is indented by the icon strip's left padding plus one icon width per
     * visible icon. Example: with 8 px padding and 40 px icons, that is 88 px with both icons and
     * 48 px with one. With no icons the title stays plain and the strip is hidden.
     */
    private void styleTitleForDetailsImages(String title, boolean isFavorite, boolean isConvention) {

        mConventionTypeImageView.setVisibility(isConvention ? View.VISIBLE : View.GONE);
        mFavoriteImageView.setVisibility(isFavorite ? View.VISIBLE : View.GONE);

        int paddingLeft = mDetailsImagesLinearLayout.getPaddingLeft();

        if (isFavorite && isConvention) {
            int totalShiftSize = paddingLeft + (DEFAULT_DETAIL_IMAGE_INFO_SIZE_WIDTH * 2);
            CharSequence formattedTitle = UtilsGUI.createFirstLineIndentedText(title, totalShiftSize);
            setTitle(formattedTitle);

            mDetailsImagesLinearLayout.setVisibility(VISIBLE);

        } else if (isFavorite || isConvention) {
            int totalShiftSize = paddingLeft + DEFAULT_DETAIL_IMAGE_INFO_SIZE_WIDTH;
            CharSequence formattedTitle = UtilsGUI.createFirstLineIndentedText(title, totalShiftSize);
            setTitle(formattedTitle);

            mDetailsImagesLinearLayout.setVisibility(VISIBLE);

        } else {
            setTitle(title);
            mDetailsImagesLinearLayout.setVisibility(GONE);
        }
    }

    private void setTitle(CharSequence title) {
        // A null or empty title hides the name view; spanned titles are checked by their string
        // form.
        boolean isTitleNotEmpty = title != null && !title.toString().isEmpty();
        int visibility = isTitleNotEmpty ? VISIBLE : GONE;

        mName.setText(title);
        mName.setVisibility(visibility);
    }

    private void displayTime(Activity activity) {

        String time = UtilsDate.INSTANCE.formatActivityTime(activity, getContext());

        // An empty formatted time hides the whole time row as well as the text.
        int visibility = time.isEmpty() ? GONE : VISIBLE;
        mTimeLinearLayout.setVisibility(visibility);

        mTime.setText(time);
        mTime.setVisibility(visibility);

        long startTime = activity.getStart().getMillis();
        long endTime = activity.getEnd().getMillis();
        double ratioOfElapsedTime = UtilsDate.INSTANCE.ratioOfElapsedTimeUsingHotelCurrentTime(startTime, endTime);

        // The pie chart shows only when the elapsed ratio is positive and both start and end times
        // are shown; the negated comparison also hides it when the ratio is NaN.
        if (!(ratioOfElapsedTime > 0) || !(activity.getShowStartTime() && activity.getShowEndTime())) {
            mElapsedTime.setVisibility(GONE);
        } else {
            mElapsedTime.createPieChartView(ratioOfElapsedTime, startTime, endTime);
            mElapsedTime.setVisibility(VISIBLE);
        }
    }


    private void stylePlaceNameView(String placeName) {
        int visibility = Utils.isNullOrEmpty(placeName) ? GONE : VISIBLE;

        mPlace.setText(placeName);
        mPlaceImage.setVisibility(visibility);
        mPlace.setVisibility(visibility);
    }

    private void setupBookabilityState(BookableContent item) {

        // The first pair element is the label and the second a color resource id; a null label
        // hides the state view.
        Pair<String, Integer> textAndColorPair = BookableContentExtKt.getBookingStateTextAndColor(item);
        String colorText = textAndColorPair.getFirst();

        if (colorText != null) {
            mBookableStateTextView.setVisibility(VISIBLE);
            mBookableStateTextView.setText(colorText);
            // Despite its name, colorRes holds the resolved color int, not the resource id.
            int colorRes = getResources().getColor(textAndColorPair.getSecond());
            mBookableStateTextView.setTextColor(colorRes);

        } else {
            mBookableStateTextView.setVisibility(GONE);
        }
    }

    public void updateItemWithActivity(Activity activity) {

        String placeName = StringUtils.formatPlaceNameString(activity.getPlace(), activity.getPlaceName());
        stylePlaceNameView(placeName);

        // Only activities whose type string is exactly convention_activity get the convention
        // icon.
        boolean isConvention = "convention_activity".equals(activity.getType());

        styleTitleForDetailsImages(activity.getTitle(), activity.isFavorite(), isConvention);

        displayTime(activity);
        loadImageSet(activity.getIcon());
        setupBookabilityState(activity);
    }

    public void updateItemWithDirectoryContent(BaseDirectoryContent content, String title) {

        // Icons, time and booking state are reset first because a recycled row may still show them
        // for another object type; the call below shows the favorite icon again when needed.
        mConventionTypeImageView.setVisibility(GONE);
        mFavoriteImageView.setVisibility(GONE);

        mTimeLinearLayout.setVisibility(GONE);
        mBookableStateTextView.setVisibility(GONE);

        styleTitleForDetailsImages(title, content.isFavorite(), false);

        String placeName = null;

        // Only pages get a place and a booking state; other directory content keeps a null place,
        // which hides both place views.
        if (content.getObjectType() == BaseObjects.OBJECT_TYPE.PAGE) {

            Page page = (Page) content;
            placeName = StringUtils.formatPlaceNameString(page.getPlace(), page.getPlaceName());

            setupBookabilityState(page);
        }

        stylePlaceNameView(placeName);
        loadImageSet(content.getIcon());
    }

    public void updateItemWithOffer(Offer offer) {

        // The convention icon is not reset here, but styleTitleForDetailsImages hides it because
        // isConvention is false.
        mFavoriteImageView.setVisibility(GONE);

        mTimeLinearLayout.setVisibility(GONE);

        String formattedPlace = StringUtils.formatPlaceNameString(offer.getPlace(), offer.getPlaceName());
        stylePlaceNameView(formattedPlace);

        styleTitleForDetailsImages(offer.getTitle(), offer.isFavorite(), false);

        loadImageSet(offer.getIcon());
        setupBookabilityState(offer);
    }

    public void updateItemWithOfferWebsite(OfferWebsite offerWebsite) {

        mFavoriteImageView.setVisibility(GONE);

        mTimeLinearLayout.setVisibility(GONE);
        mBookableStateTextView.setVisibility(GONE);
        mConventionTypeImageView.setVisibility(GONE);

        // A null place hides both the place text and its icon.
        stylePlaceNameView(null);

        styleTitleForDetailsImages(offerWebsite.getTitle(), offerWebsite.isFavorite(), false);
        loadImageSet(offerWebsite.getIcon());
    }

    public void loadImageSet(ImageSet iconImageSet) {
        // A missing image set yields a null URL, which is still written so a recycled row drops
        // its old thumbnail URL.
        String url = iconImageSet != null ? iconImageSet.getOneToOne_M() : null;
        // binding variable id of the thumbnail url
        thumbImageBinding.setVariable(1, url);
        // Applies the new URL at once rather than at the next frame.
        thumbImageBinding.executePendingBindings();
    }

    /**
     * Data binding calls this for the thumbImage attribute in layouts: it sets fit-center scaling,
     * then Picasso loads the URL into the view asynchronously.
     */
    @BindingAdapter("thumbImage")
    public static void bindThumbImageUrl(ImageView imageView, String url) {

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.get().load(url).into(imageView);

    }
}
