package de.zenvevan.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.zenvevan.R;

/**
 * Finds the two app bars of a screen and fills them: the logo toolbar of the activity, which is
 * the support action bar, and the title toolbar of the screen content.
 */
public class ActionBarConfigurator {

    private Toolbar mLogoToolbar;
    private Toolbar mTitleToolbar;

    public void setupActionBarLogoToolbar(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        mLogoToolbar = activity.findViewById(R.id.toolbar_actionbar_logo);
        if (mLogoToolbar == null) {
            return;
        }
        activity.setSupportActionBar(mLogoToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setupTitleToolbar(View view) {
        if (view != null) {
            mTitleToolbar = view.findViewById(R.id.toolbar_actionbar_title);
        }
    }

    public Toolbar getLogoToolbar() {
        return mLogoToolbar;
    }

    public Toolbar getTitleToolbar() {
        return mTitleToolbar;
    }

    public void setActionBarTitle(@StringRes int titleResId) {
        Toolbar toolbar = mTitleToolbar != null ? mTitleToolbar : mLogoToolbar;
        if (toolbar != null) {
            setActionBarTitle(toolbar.getContext().getString(titleResId));
        }
    }

    /**
     * Without a title toolbar on the screen the title goes on the logo toolbar.
     */
    public void setActionBarTitle(String title) {
        if (mTitleToolbar == null) {
            setTitleOnLogoAppBar(title);
            return;
        }
        setText(mTitleToolbar.findViewById(R.id.customTitleToolBar), title);
    }

    public void setTitleOnLogoAppBar(String title) {
        if (mLogoToolbar != null) {
            setText(mLogoToolbar.findViewById(R.id.customLogoTitleToolBar), title);
        }
    }

    public void addMenuOnTitleBar(@MenuRes int menuResId, Toolbar.OnMenuItemClickListener listener) {
        addMenu(mTitleToolbar, menuResId, listener);
    }

    public void addMenuOnLogoBar(@MenuRes int menuResId, Toolbar.OnMenuItemClickListener listener) {
        addMenu(mLogoToolbar, menuResId, listener);
    }

    private static void addMenu(Toolbar toolbar, @MenuRes int menuResId, Toolbar.OnMenuItemClickListener listener) {
        if (toolbar == null) {
            return;
        }
        // A screen that sets its menu again (after recreation) replaces it instead of doubling it.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuResId);
        toolbar.setOnMenuItemClickListener(listener);
    }

    private static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
