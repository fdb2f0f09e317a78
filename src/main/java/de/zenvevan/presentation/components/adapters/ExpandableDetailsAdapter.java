/*
 * Binds a list of expandable detail entries to rows inflated from one layout, reusing each row
 * through a holder kept in its tag. Every row shows a title, an optional subtitle and an
 * underlined link that opens in a browser when tapped. The details text is placed in two text
 * views, and the item's expanded flag picks which one is visible. updateDataSet replaces the
 * adapter's contents with the given entries and redraws the list.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.extensions.TextViewExtKt;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.components.model.ExpandableItemList;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;

public class ExpandableDetailsAdapter extends ArrayAdapter<ExpandableItemList> {

    public ExpandableDetailsAdapter(@NonNull Context context, ArrayList<ExpandableItemList> expandableItemLists) {
        super(context, R.layout.expandable_details_item, expandableItemLists);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when the list offers no recycled view; the holder caches the
        // five text views so later binds skip the lookups.
        if (convertView == null) {

            ViewDataBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.expandable_details_item,
                    parent,
                    false);
            convertView = itemView.getRoot();
            viewHolder = new ViewHolder();

            viewHolder.titleTextView = convertView.findViewById(R.id.titleTextView);
            viewHolder.subtitleTextView = convertView.findViewById(R.id.subtitleTextView);
            viewHolder.urlTextView = convertView.findViewById(R.id.urlTextView);
            viewHolder.detailsTextView = convertView.findViewById(R.id.detailsTextView);
            viewHolder.detailsExpandedTextView = convertView.findViewById(R.id.detailsExpandableTextView);

            // The expanded copy starts hidden, though setTextViewDetailsVisibility sets the real
            // state on every bind anyway.
            viewHolder.detailsExpandedTextView.setVisibility(View.GONE);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call because a recycled row still shows the previous
        // item's values.
        ExpandableItemList item = getItem(position);

        viewHolder.titleTextView.setText(item.getTitle());
        viewHolder.detailsTextView.setText(item.getDetails());
        // Both details views get the same text and differ only in visibility, so expanding or
        // collapsing a row is just a visibility swap.
        viewHolder.detailsExpandedTextView.setText(item.getDetails());

        TextViewExtKt.setTextOrHide(viewHolder.subtitleTextView, item.getSubtitle(), View.GONE);

        setUrlTextView(viewHolder, item);

        setTextViewDetailsVisibility(item.isExpanded(), viewHolder);

        return convertView;
    }

    private void setUrlTextView(ViewHolder viewHolder, ExpandableItemList item) {
        String url = item.getUrl();

        TextView urlTextView = viewHolder.urlTextView;
        TextViewExtKt.setTextOrHide(urlTextView, url, View.GONE);

        // The underline flag is OR-ed into the existing paint flags so the other flags are kept,
        // and setting it again on a recycled row changes nothing.
        urlTextView.setPaintFlags(urlTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The listener is replaced on every bind and captures this item's url, so a recycled row
        // opens the current item's link; the cast requires the adapter's context to be a
        // BaseNavigationActivity.
        urlTextView.setOnClickListener(v -> Utils.browseWebPage((BaseNavigationActivity) getContext(), url));
    }

    /**
     * Exactly one of the two details views is visible: true shows the expanded view, false shows
     * the collapsed one.
     */
    private void setTextViewDetailsVisibility(boolean expanded, ViewHolder viewHolder) {
        if (expanded) {
            viewHolder.detailsExpandedTextView.setVisibility(View.VISIBLE);
            viewHolder.detailsTextView.setVisibility(View.GONE);

        } else {
            viewHolder.detailsExpandedTextView.setVisibility(View.GONE);
            viewHolder.detailsTextView.setVisibility(View.VISIBLE);
        }
    }

    public void updateDataSet(ArrayList<ExpandableItemList> expandableItemLists) {
        // The input is copied before clear() because ArrayAdapter works on the list it was given,
        // so a caller passing that same list would otherwise have it emptied before the loop reads
        // it.
        ArrayList<ExpandableItemList> items = new ArrayList<>(expandableItemLists);
        clear();
        for (ExpandableItemList item : items) {
            add(item);
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView titleTextView;
        TextView subtitleTextView;
        TextView urlTextView;
        TextView detailsTextView;
        TextView detailsExpandedTextView;
    }
}
