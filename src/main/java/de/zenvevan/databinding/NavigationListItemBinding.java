/*
 * View-binding holder for one navigation list row made of an icon and a title. inflate creates the
 * row and passes it to bind, which finds the icon and then the title by id and returns them
 * together with the root. If either is missing, bind stops at that id and throws a
 * NullPointerException naming its resource.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class NavigationListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView navigationIcon;

    @NonNull
    public final CustomFontTextView navigationTitle;

    private NavigationListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView navigationIcon, @NonNull CustomFontTextView navigationTitle) {
        this.rootView = rootView;
        this.navigationIcon = navigationIcon;
        this.navigationTitle = navigationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters only; the row is added to it below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.navigation_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it identifies the child that was not
        // found.
        missingId: {
            id = R.id.navigation_icon;
            ImageView navigationIcon = rootView.findViewById(id);
            if (navigationIcon == null) {
                break missingId;
            }

            id = R.id.navigation_title;
            CustomFontTextView navigationTitle = rootView.findViewById(id);
            if (navigationTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root type throws a
            // ClassCastException instead of the missing-id error.
            return new NavigationListItemBinding((LinearLayout) rootView, navigationIcon,
                    navigationTitle);
        }
        // Reached only through a break, since the success path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
