/*
 * Concrete data binding for a list header with a single titled view. mapBindings fills a two-slot
 * array with the root LinearLayout at 0 and the header title at 1, and the constructor hands both
 * to the superclass. No variables are bound, so each binding pass only clears the dirty flag.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.promptus.mssngr.berghotel_hammersbach.R;

public class MainListHeaderBindingImpl extends MainListHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 must match the bindings[1] read in the constructor; the root is taken from
        // bindings[0] without an entry here.
        sViewsWithIds.put(R.id.header_title, 1);
    }
    // All bits set until the first binding pass has run.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the title plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MainListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag on mainListHeaderLayout before setRootTag stores this binding on root.
        this.mainListHeaderLayout.setTag(null);
        setRootTag(root);
        // Runs after the views are wired so the first scheduled pass sees a complete binding.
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
            // Any nonzero flag value, including the initial all-ones word, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and keeps nothing, so no variable can mark the binding dirty.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; there are no expressions to evaluate
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
