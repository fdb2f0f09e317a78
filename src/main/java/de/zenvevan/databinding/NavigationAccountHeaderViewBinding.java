/*
 * View-binding holder for the account header in the navigation, with a profile image, name text
 * and two layouts for the logged-in and logged-out states. inflate builds the view and passes it
 * to bind, which looks up each child by id in a fixed order. The first id that is not found ends
 * the lookups, and its resource name goes into a NullPointerException, so a returned holder always
 * has every child present.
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

public final class NavigationAccountHeaderViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewProfile;

    @NonNull
    public final LinearLayout layoutLoggedProfile;

    @NonNull
    public final LinearLayout layoutNotLogged;

    @NonNull
    public final LinearLayout navigationAccountHeaderView;

    @NonNull
    public final CustomFontTextView textViewName;

    private NavigationAccountHeaderViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutLoggedProfile,
            @NonNull LinearLayout layoutNotLogged,
            @NonNull LinearLayout navigationAccountHeaderView,
            @NonNull CustomFontTextView textViewName) {
        this.rootView = rootView;
        this.imageViewProfile = imageViewProfile;
        this.layoutLoggedProfile = layoutLoggedProfile;
        this.layoutNotLogged = layoutNotLogged;
        this.navigationAccountHeaderView = navigationAccountHeaderView;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the parent only supplies layout parameters; adding happens below
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.navigation_account_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationAccountHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block serves as one shared exit: id always holds the last id tried, so a break
        // leaves exactly the missing id for the message.
        missingId: {
            id = R.id.image_view_profile;
            ImageView imageViewProfile = rootView.findViewById(id);
            if (imageViewProfile == null) {
                break missingId;
            }

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.layout_logged_profile;
            LinearLayout layoutLoggedProfile = rootView.findViewById(id);
            if (layoutLoggedProfile == null) {
                break missingId;
            }

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.layout_not_logged;
            LinearLayout layoutNotLogged = rootView.findViewById(id);
            if (layoutNotLogged == null) {
                break missingId;
            }

            // Not looked up, because the root itself is this view; the cast requires the layout's
            // root to be a LinearLayout or a ClassCastException is thrown.
            LinearLayout navigationAccountHeaderView = (LinearLayout) rootView;

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.text_view_name;
            CustomFontTextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            // The same root object fills both rootView and navigationAccountHeaderView.
            return new NavigationAccountHeaderViewBinding((LinearLayout) rootView, imageViewProfile,
                    layoutLoggedProfile, layoutNotLogged, navigationAccountHeaderView, textViewName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
