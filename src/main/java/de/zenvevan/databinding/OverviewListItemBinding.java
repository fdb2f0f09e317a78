/*
 * View-binding holder for an overview list row made of a single name text view in a LinearLayout
 * root. inflate builds the row and passes the root to bind, which looks up the name view by id. If
 * it is absent, bind throws a NullPointerException naming that id; otherwise it returns the
 * holder.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class OverviewListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView nameTextView;

    private OverviewListItemBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFontTextView nameTextView) {
        this.rootView = rootView;
        this.nameTextView = nameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation so the parent only supplies layout parameters; the row
        // is added explicitly when requested.
        View root = inflater.inflate(R.layout.overview_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverviewListItemBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the block has a single exit point, still used so a missing view reaches
        // the shared error below.
        missingId: {
            id = R.id.name_text_view;
            CustomFontTextView nameTextView = rootView.findViewById(id);
            if (nameTextView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root type throws a
            // ClassCastException.
            return new OverviewListItemBinding((LinearLayout) rootView, nameTextView);
        }
        // Reached only when name_text_view is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
