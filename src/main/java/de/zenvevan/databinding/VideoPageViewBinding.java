/*
 * Wraps the views of the video page layout: a RelativeLayout root holding a retry button, a retry
 * container, a progress bar and an AdvancedWebView. inflate builds the layout and hands the root
 * to bind. bind looks up each child by ID in a fixed order and either returns a binding holding
 * all four or throws naming the first ID it could not find.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

import im.delight.android.webview.AdvancedWebView;

public final class VideoPageViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton retryButton;

    @NonNull
    public final LinearLayout retryView;

    @NonNull
    public final ProgressBar videoProgressBar;

    @NonNull
    public final AdvancedWebView videoWebView;

    private VideoPageViewBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageButton retryButton, @NonNull LinearLayout retryView,
                                 @NonNull ProgressBar videoProgressBar,
                                 @NonNull AdvancedWebView videoWebView) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.retryView = retryView;
        this.videoProgressBar = videoProgressBar;
        this.videoWebView = videoWebView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPageViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params; attaching is
        // done afterwards, so attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.video_page_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPageViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID in id before searching, so a break out of the labeled block
        // leaves id naming the missing view for the error message. These IDs come from an R class
        // of another package than the layout.
        int id;
        missingId:
        {
            id = de.promptus.mssngr.berghotel_hammersbach.R.id.retry_button;
            ImageButton retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.retry_view;
            LinearLayout retryView = rootView.findViewById(id);
            if (retryView == null) {
                break missingId;
            }

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.video_progress_bar;
            ProgressBar videoProgressBar = rootView.findViewById(id);
            if (videoProgressBar == null) {
                break missingId;
            }

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.video_web_view;
            AdvancedWebView videoWebView = rootView.findViewById(id);
            if (videoWebView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout with another root type fails here
            // with a ClassCastException.
            return new VideoPageViewBinding((RelativeLayout) rootView, retryButton, retryView,
                    videoProgressBar, videoWebView);
        }
        // Example: if retry_view is absent, id still holds its ID, and the message ends with its
        // full resource name as returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
