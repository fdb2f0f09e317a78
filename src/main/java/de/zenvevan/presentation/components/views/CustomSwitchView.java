/*
 * A row of title, subtitle and switch, inflated into this LinearLayout, that reports each toggle
 * to a listener held only weakly. All four constructors run init, which inflates the layout and
 * wires the switch. loadView sets the texts, the checked state and the listener, while update
 * changes only the texts.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;

import java.lang.ref.WeakReference;

public class CustomSwitchView extends LinearLayout {

    /**
     * Weak so this view does not keep the listener alive; once the listener is collected, toggles
     * are dropped without error.
     */
    private WeakReference<CheckedListener> mSwitchViewCheckedListener;
    private TextView mTitleTextView;
    private TextView mSubtitleTextView;
    private Switch mSwitch;

    public CustomSwitchView(Context context) {
        super(context);
        init();
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflate the layout and init
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        DataBindingUtil.inflate(inflater, R.layout.switch_text_layout, this, true);

        mTitleTextView = findViewById(R.id.switchViewTitleTextView);
        mSubtitleTextView = findViewById(R.id.switchViewSubtitleTextView);
        mSwitch = findViewById(R.id.switchViewSwitch);
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> notifySwitchViewCheckedChanged(isChecked));
    }

    public void loadView(String title, String subtitle, boolean checked, CheckedListener switchViewCheckedListener) {
        update(title, subtitle);
        // The checked state is set before the new listener is stored. This programmatic change
        // therefore never reaches the new listener, but on a reused view it reaches the previous
        // one if it is still alive.
        mSwitch.setChecked(checked);
        mSwitchViewCheckedListener = new WeakReference<>(switchViewCheckedListener);
    }

    public void update(String title, String subtitle) {
        mTitleTextView.setText(title);
        mSubtitleTextView.setText(subtitle);
    }


    private void notifySwitchViewCheckedChanged(boolean isChecked) {
        if (!isSwitchViewListenerAvailable()) {
            return;
        }

        mSwitchViewCheckedListener.get().onSwitchCheckedChanged(isChecked);
    }

    private boolean isSwitchViewListenerAvailable() {
        // False both before loadView has run and after the listener has been garbage collected.
        return mSwitchViewCheckedListener != null && mSwitchViewCheckedListener.get() != null;
    }

    public interface CheckedListener {
        void onSwitchCheckedChanged(boolean isChecked);
    }
}
