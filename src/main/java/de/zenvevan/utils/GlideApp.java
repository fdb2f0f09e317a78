package de.zenvevan.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry point to Glide (what Glide's annotation processor generates as GlideApp):
 * image requests bound to the lifecycle of the given context.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
