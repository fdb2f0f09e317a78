/*
 * View-binding holder for the empty-state view, which pairs an image with a text. inflate builds
 * the layout and passes it to bind, which finds the image and then the text by id and wraps them
 * with the root. A missing child ends the lookups at that id, whose resource name is reported in a
 * thrown NullPointerException.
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

public final class NoContentViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView noContentImageView;

    @NonNull
    public final CustomFontTextView noContentTextView;

    private NoContentViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView noContentImageView, @NonNull CustomFontTextView noContentTextView) {
        this.rootView = rootView;
        this.noContentImageView = noContentImageView;
        this.noContentTextView = noContentTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout parameters here; attachment is done
        // separately below.
        View root = inflater.inflate(R.layout.no_content_view, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoContentViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order sets which missing id gets reported: if both children are absent, the
        // exception names no_content_image_view.
        missingId: {
            id = R.id.no_content_image_view;
            ImageView noContentImageView = rootView.findViewById(id);
            if (noContentImageView == null) {
                break missingId;
            }

            id = R.id.no_content_text_view;
            CustomFontTextView noContentTextView = rootView.findViewById(id);
            if (noContentTextView == null) {
                break missingId;
            }

            // A returned holder always has both children non-null, so callers need no null checks
            // on its fields.
            return new NoContentViewBinding((LinearLayout) rootView, noContentImageView,
                    noContentTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
