/*
 * Wraps a layout with a LinearLayout root and one ProgressBar; inflate builds it, and bind returns
 * the binding or throws when the bar is missing.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class VideoProgressBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progress;

    private VideoProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoProgressBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so attaching stays under the caller's flag; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.video_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The bar uses the platform's android.R.id.progress rather than an app ID, so the
            // layout must give it that ID.
            id = android.R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            return new VideoProgressBinding((LinearLayout) rootView, progress);
        }
        // Reached only after the break, with id still holding the progress ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
