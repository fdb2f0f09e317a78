package de.zenvevan.presentation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import de.zenvevan.R;
import de.zenvevan.extensions.FragmentExtKt;
import de.zenvevan.presentation.components.views.CustomSlidingPaneLayout;

/**
 * A screen of two panes: a list in content_frame and its details in right_frame. When both fit
 * side by side (tablets) they show together; otherwise the details pane slides over the list and
 * back navigation first slides it away again. Fragments shown in the details pane go on the back
 * stack under their own name, so they can be told apart from the list's.
 */
public class SlidingPaneActivity extends BaseActivity {

    public interface OnDetailsSlidingListener {
        void onDetailsSlidingStateChanged(boolean isDetailsPaneOpened);
    }

    private static final String RIGHT_FRAME_BACK_STACK_ENTRY = "right_frame";
    private static final long SLIDING_PANE_DELAY_MILLIS = 250;

    protected CustomSlidingPaneLayout mSlidingPaneLayout;
    private OnDetailsSlidingListener mOnDetailsSlidingListener;
    /**
     * The list pane's width in the split layout, kept while the list takes the whole screen.
     */
    private Integer mSplitContentFrameWidth;

    public void setupSlidingPaneLayout(@IdRes int slidingPaneLayoutId, Bundle savedInstanceState) {
        mSlidingPaneLayout = findViewById(slidingPaneLayoutId);
        if (mSlidingPaneLayout == null) {
            return;
        }
        // "Open" is the layout's own word for the list pane being visible, i.e. details closed.
        mSlidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {
                notifyDetailsSlidingStateChanged(false);
            }

            @Override
            public void onPanelClosed(View panel) {
                notifyDetailsSlidingStateChanged(true);
            }
        });
        // A new screen starts on its list; a recreated one keeps the pane the layout restores.
        if (savedInstanceState == null) {
            mSlidingPaneLayout.openPane();
        }
    }

    public void setOnDetailsSlidingListener(OnDetailsSlidingListener listener) {
        mOnDetailsSlidingListener = listener;
    }

    private void notifyDetailsSlidingStateChanged(boolean isDetailsPaneOpened) {
        if (mOnDetailsSlidingListener != null) {
            mOnDetailsSlidingListener.onDetailsSlidingStateChanged(isDetailsPaneOpened);
        }
    }

    /**
     * True when the details pane covers the list (one pane at a time, details shown).
     */
    private boolean isDetailsPaneShownAlone() {
        return mSlidingPaneLayout != null && mSlidingPaneLayout.isSlideable() && !mSlidingPaneLayout.isOpen();
    }

    /**
     * True when only the list pane can be seen (one pane at a time, list shown).
     */
    private boolean isListPaneShownAlone() {
        return mSlidingPaneLayout != null && mSlidingPaneLayout.isSlideable() && mSlidingPaneLayout.isOpen();
    }

    // region Changing the panes' content

    public void changeScreenContent(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void addLeftContent(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment in the details pane and slides that pane in when the panes do not fit
     * side by side.
     */
    public void changeRightContent(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.right_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(RIGHT_FRAME_BACK_STACK_ENTRY);
        }
        transaction.commitAllowingStateLoss();
        if (mSlidingPaneLayout != null) {
            mSlidingPaneLayout.closePane();
        }
    }

    /**
     * A layout without a details pane shows the fragment in place of the list.
     */
    public void changeRightContentIfExists(Fragment fragment, boolean addToBackStack) {
        if (findViewById(R.id.right_frame) == null) {
            changeScreenContent(fragment, addToBackStack);
        } else {
            changeRightContent(fragment, addToBackStack);
        }
    }

    public boolean isRightFragmentAvailable() {
        return findViewById(R.id.right_frame) != null
                && getSupportFragmentManager().findFragmentById(R.id.right_frame) != null;
    }

    /**
     * Removes the list and details fragments and forgets the steps that led to them, before a new
     * section is shown.
     */
    public void removeVisibleFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.content_frame || fragment.getId() == R.id.right_frame) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Goes back to the first screen of the list pane.
     */
    public void shouldGoAtRootFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (mSlidingPaneLayout != null) {
            mSlidingPaneLayout.openPane();
        }
    }

    public void enableFragmentOptionsMenu(Fragment fragment, boolean enable) {
        if (fragment != null) {
            fragment.setHasOptionsMenu(enable);
        }
    }

    // endregion

    // region Panes

    /**
     * Shows the list pane (open) or the details pane (closed) once the content change under way
     * has been laid out.
     */
    public void openSlidingPaneLayoutWithDelay(boolean open) {
        if (mSlidingPaneLayout == null) {
            return;
        }
        mSlidingPaneLayout.postDelayed(() -> {
            if (open) {
                mSlidingPaneLayout.openPane();
            } else {
                mSlidingPaneLayout.closePane();
            }
        }, SLIDING_PANE_DELAY_MILLIS);
    }

    /**
     * A section without details (withoutSplitView) gets the whole width for its list; the others
     * get the split layout back.
     */
    public void adaptSlidingPaneFrames(boolean withoutSplitView) {
        View contentFrame = findViewById(R.id.content_frame);
        View rightFrame = findViewById(R.id.right_frame);
        if (contentFrame == null || rightFrame == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
        if (mSplitContentFrameWidth == null) {
            mSplitContentFrameWidth = layoutParams.width;
        }
        layoutParams.width = withoutSplitView ? ViewGroup.LayoutParams.MATCH_PARENT : mSplitContentFrameWidth;
        contentFrame.setLayoutParams(layoutParams);
        rightFrame.setVisibility(withoutSplitView ? View.GONE : View.VISIBLE);
    }

    // endregion

    // region Back stack

    /**
     * True when going back leads somewhere on this screen: to the list from details covering it,
     * or to an earlier list. Details that sit beside the list, or hidden behind it, do not count.
     */
    public boolean validateBackStackForUpNavigation() {
        if (isDetailsPaneShownAlone() && isRightFragmentAvailable()) {
            return true;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (!RIGHT_FRAME_BACK_STACK_ENTRY.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops the details shown since the last change of the list.
     */
    public void clearRightFragmentBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0 && !fragmentManager.isStateSaved()
                && RIGHT_FRAME_BACK_STACK_ENTRY.equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            fragmentManager.popBackStackImmediate(RIGHT_FRAME_BACK_STACK_ENTRY, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Back first slides covering details away, then lets the shown fragments handle it, then steps
     * back through the back stack, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (isDetailsPaneShownAlone()) {
            mSlidingPaneLayout.openPane();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (FragmentExtKt.shouldHandleOnBackPressedInternally(fragmentManager.getFragments())) {
            return;
        }
        int entries = fragmentManager.getBackStackEntryCount();
        if (isListPaneShownAlone()) {
            // Details hidden behind the list are dropped rather than stepped back through.
            int listEntries = entries;
            while (listEntries > 0 && RIGHT_FRAME_BACK_STACK_ENTRY.equals(fragmentManager.getBackStackEntryAt(listEntries - 1).getName())) {
                listEntries--;
            }
            clearRightFragmentBackStack();
            entries = listEntries;
        }
        if (entries > 0) {
            fragmentManager.popBackStack();
            return;
        }
        super.onBackPressed();
    }

    // endregion
}
