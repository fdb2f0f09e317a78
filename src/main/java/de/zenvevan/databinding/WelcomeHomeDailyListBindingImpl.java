/*
 * Data-binding implementation for the daily-list card. It maps the layout's views into an array by
 * index, hands them to the base binding's fields, and applies a default custom font to the
 * show-all button when a rebind runs. A single dirty bit, guarded by this object's lock, records
 * whether that binding step is still pending.
 */
package de.zenvevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.promptus.mssngr.berghotel_hammersbach.R;

public class WelcomeHomeDailyListBindingImpl extends WelcomeHomeDailyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids are placed at fixed array indexes: the title at 2 and the container at 3.
        // The card root at 0 and the button at 1 get their slots in other ways during mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dailyListTitleTextView, 2);
        sViewsWithIds.put(R.id.dailyListLayoutContainer, 3);
    }

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x1. Zero
     * means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public WelcomeHomeDailyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size and must exceed every index used, 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WelcomeHomeDailyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clearing the tags used during mapping leaves these views' tag property free for app
        // code.
        this.dailyListShowAllButton.setTag(null);
        this.welcomeCardView.setTag(null);
        setRootTag(root);
        // Marks the single binding dirty and schedules a rebind, so the font gets applied even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a concurrent invalidateAll that runs
        // afterwards sets the bit again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag. The font name comes from the font_default string resource and
        // is applied through FontBinding.
        if ((dirtyFlags & 0x1L) != 0) {
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.dailyListShowAllButton, this.dailyListShowAllButton.getResources().getString(de.zenvevan.R.string.font_default));
        }
    }
}
