/*
 * Feeds an expandable list with search results grouped into sections: each group is one section,
 * and its children are that section's result objects. Group headers are inflated with a title
 * whose padding, size and color change when the section holds activities. Child rows reuse a
 * MainListItemView and call the update method that matches each object's type. The section list is
 * held by reference, replaced through setAdapterDataSet, which triggers a redraw, and ids are
 * plain positions declared unstable.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.activity.Activity;
import de.zenvevan.data.directory.BaseDirectoryContent;
import de.zenvevan.data.offer.Offer;
import de.zenvevan.data.offer.OfferWebsite;
import de.zenvevan.presentation.components.model.SearchResultsSection;
import de.zenvevan.presentation.components.views.MainListItemView;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.customFont.FontLoader;

import java.util.ArrayList;

public class GlobalSearchListAdapter extends BaseExpandableListAdapter {

    public final static int PADDING_ZERO = 0;
    /**
     * An activity header starts the list padding plus one square list image width in from the
     * left; the value is computed when the class loads, so ApplicationProvider must already have a
     * context then.
     */
    public final static int PADDING_LEFT_ACTIVITIES = ApplicationProvider.context().getResources()
            .getDimensionPixelSize(R.dimen.list_padding) + ApplicationProvider.context().getResources()
            .getDimensionPixelSize(R.dimen.image_list_square);
    private Context mContext;
    /**
     * Held by reference, not copied; it may be null, which both count methods treat as zero
     * sections.
     */
    private ArrayList<SearchResultsSection<? extends BaseObjects>> mFoundObjects;
    private LayoutInflater mInflater;

    public GlobalSearchListAdapter(Context context, ArrayList<SearchResultsSection<? extends BaseObjects>> foundObjects) {
        this.mInflater = LayoutInflater.from(context);
        mFoundObjects = foundObjects;
        mContext = context;
    }

    public void setAdapterDataSet(ArrayList<SearchResultsSection<? extends BaseObjects>> foundObjects) {
        mFoundObjects = foundObjects;
        notifyDataSetChanged();
    }

    /**
     * Gives the same number as getGroupCount: the section count, or 0 when no list is set.
     */
    public int getDataSetCount() {
        if (mFoundObjects != null) {
            return mFoundObjects.size();
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        if (mFoundObjects == null) {
            return 0;
        } else {
            return mFoundObjects.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount this does not check mFoundObjects for null; a section with a null
        // results array counts as having no children.
        ArrayList<? extends BaseObjects> objects = mFoundObjects.get(groupPosition).getSearchResultsArray();
        if (objects == null) {
            return 0;
        } else {
            return objects.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFoundObjects.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mFoundObjects.get(groupPosition).getSearchResultsArray().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so they are unique only together with the
        // group id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data set changes, so they are declared unstable.
        return false;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // The base method packs both ids with the top bit set for children, so the raw value is
        // negative. Example: group 1, child 2 gives 0x8000000100000002, and abs turns it positive.
        // For group 0, child 0 the packed value is Long.MIN_VALUE, which Math.abs returns
        // unchanged.
        return Math.abs(super.getCombinedChildId(groupId, childId));

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ViewHolderSection viewHolder;
        // Headers use the same holder-in-tag reuse as the child rows, with their own holder type.
        if (convertView == null) {

            final ViewDataBinding header = DataBindingUtil.inflate(mInflater, R.layout.main_list_header, viewGroup, false);
            convertView = header.getRoot();
            viewHolder = new ViewHolderSection();
            viewHolder.mHeaderLayout = convertView.findViewById(R.id.mainListHeaderLayout);
            viewHolder.mHeaderTextView = convertView.findViewById(R.id.header_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderSection) convertView.getTag();
        }

        SearchResultsSection<? extends BaseObjects> sections = mFoundObjects.get(groupPosition);

        viewHolder.mHeaderTextView.setText(sections.getSectionName());

        // Only the activities section gets the indented, smaller, dark gray header; every other
        // section gets zero padding, medium size and black.
        boolean isActivities = sections.getSectionType() == SearchResultsSection.TYPE.ACTIVITIES;

        int paddingLeft = PADDING_ZERO;
        if (isActivities) {
            paddingLeft = PADDING_LEFT_ACTIVITIES;
        }

        // Padding, size, color and font are all set on every bind because a recycled header may
        // have been styled for the other kind of section.
        viewHolder.mHeaderLayout.setPadding(paddingLeft, PADDING_ZERO, PADDING_ZERO, PADDING_ZERO);

        int size = isActivities ? R.dimen.text_size_small : R.dimen.text_size_medium;
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; the default sp unit would
        // scale the value a second time.
        viewHolder.mHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(size));

        int color = isActivities ? R.color.font_gray_dark : R.color.black;
        viewHolder.mHeaderTextView.setTextColor(ContextCompat.getColor(mContext, color));

        Typeface font = FontLoader.getTypefaceUsingFontKey(mContext.getString(R.string.font_default), Typeface.BOLD);
        viewHolder.mHeaderTextView.setTypeface(font, Typeface.BOLD);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.main_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.mMainListItemView = convertView
                    .findViewById(R.id.mainListItemView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Dispatch goes by getObjectType, not instanceof. Any type other than activity, offer and
        // offer website falls to the last branch, where it must be a BaseDirectoryContent or the
        // cast throws.
        BaseObjects object = mFoundObjects.get(groupPosition).getSearchResultsArray().get(childPosition);

        if (object.getObjectType() == BaseObjects.OBJECT_TYPE.ACTIVITY) {
            Activity activity = (Activity) object;
            viewHolder.mMainListItemView.updateItemWithActivity(activity);

        } else if (object.getObjectType() == BaseObjects.OBJECT_TYPE.OFFER) {
            Offer offer = (Offer) object;
            viewHolder.mMainListItemView.updateItemWithOffer(offer);

        } else if (object.getObjectType() == BaseObjects.OBJECT_TYPE.OFFER_WEBSITE) {
            OfferWebsite offerWebsite = (OfferWebsite) object;
            viewHolder.mMainListItemView.updateItemWithOfferWebsite(offerWebsite);
        } else {
            BaseDirectoryContent content = (BaseDirectoryContent) object;
            // Directory entries show a title formatted for search results instead of their plain
            // title.
            String formattedTitle = content.formatTitleForSearch();
            viewHolder.mMainListItemView.updateItemWithDirectoryContent(content, formattedTitle);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every result row can be selected, which lets the list deliver child clicks.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    private static class ViewHolder {
        MainListItemView mMainListItemView;
    }

    private static class ViewHolderSection {
        LinearLayout mHeaderLayout;
        TextView mHeaderTextView;
    }
}
