// Stand-in for SlideShowView (marvinlabs, not served by any registry here): a FrameLayout that shows its adapter's
// views one after another, each for the slide duration, looping while it is attached to a window.
package com.marvinlabs.widget.slideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SlideShowView extends FrameLayout {
    private static final long SLIDE_DURATION_MS = 5000;

    private final Runnable nextSlide = this::showNextSlide;
    private Adapter adapter;
    private int position = -1;

    public SlideShowView(Context context) {
        super(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        position = -1;
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private void restart() {
        removeCallbacks(nextSlide);
        if (adapter != null && isAttachedToWindow()) showNextSlide();
    }

    private void showNextSlide() {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        position = (position + 1) % adapter.getCount();
        View previous = getChildCount() > 0 ? getChildAt(0) : null;
        View slide = adapter.getView(position, previous, this);
        if (slide != previous) {
            removeAllViews();
            addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        postDelayed(nextSlide, SLIDE_DURATION_MS);
    }
}
