/*
 * View-binding holder for the radio player notification layout: a stop button, a title and a
 * subtitle inside a LinearLayout root. inflate creates the layout and passes it to bind, which
 * looks up the stop button, the subtitle and the title in that order. The first id not found ends
 * the lookups and is reported by name in a NullPointerException; otherwise all three views are
 * stored with the root.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class NotificationRadioPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton stopButton;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    private NotificationRadioPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton stopButton, @NonNull TextView subtitleTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.stopButton = stopButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation; the view is added to the parent afterwards, and
        // only on request.
        View root = inflater.inflate(R.layout.notification_radio_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationRadioPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the id just tried, which the code
        // after the block reports.
        missingId: {
            id = R.id.stopButton;
            // findViewById is generic, so each result is assigned to its declared type without a
            // cast; a view of another type under this id fails with a ClassCastException.
            ImageButton stopButton = rootView.findViewById(id);
            if (stopButton == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = rootView.findViewById(id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = de.promptus.mssngr.berghotel_hammersbach.R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root cast means the layout must have a LinearLayout root, or the call fails
            // before a holder exists.
            return new NotificationRadioPlayerBinding((LinearLayout) rootView, stopButton,
                    subtitleTextView, titleTextView);
        }
        // The message carries the full resource name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
