/*
 * View-binding holder for the main navigation screen that exposes the root view and the content
 * frame. Either inflate overload inflates the layout, attaches it if asked, and passes the root to
 * bind, which looks up the frame by id and builds the holder.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class MainNavigationScreenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout contentFrame;

    private MainNavigationScreenBinding(@NonNull View rootView,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainNavigationScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNavigationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attaching, so the parent supplies layout
        // parameters while adding is left to the explicit addView below.
        View root = inflater.inflate(R.layout.main_navigation_screen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent here
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainNavigationScreenBinding bind(@NonNull View rootView) {
        // The id search covers rootView and its descendants, so bind also works on a view created
        // elsewhere from this layout.
        FrameLayout contentFrame = rootView.findViewById(R.id.content_frame);
        return new MainNavigationScreenBinding(rootView, contentFrame);
    }
}
