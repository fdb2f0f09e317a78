/*
 * Binds the in-app web browser layout, a LinearLayout root holding a progress bar and a web view.
 * Either inflate method produces the tree and calls bind. bind resolves the progress bar first and
 * the web view second, so when both are absent the error names the progress bar. The finished
 * binding exposes both views as final fields alongside the root.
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

import im.delight.android.webview.AdvancedWebView;

public final class ActivityWebBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdvancedWebView webView;

  private ActivityWebBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without letting the inflater attach, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      AdvancedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Both found views and the cast root go into the private constructor, which is the only
      // place a binding is made.
      return new ActivityWebBrowserBinding((LinearLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
