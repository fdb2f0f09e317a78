/*
 * Fills the pinboard binding from an inflated screen_pinboard tree. The FrameLayout root takes
 * slot 0 and the five id-bearing views take slots 1 to 5, as the static id table assigns them.
 * There are no includes and no variables, so invalidation only sets a flag and a rebind only
 * clears it.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zenvevan.R;

public class ScreenPinboardBindingImpl extends ScreenPinboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings finds those views by id
        // through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.postsListView, 1);
        sViewsWithIds.put(R.id.pinboardRegisterPane, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.profileButton, 4);
        sViewsWithIds.put(R.id.pinboardBlockedPane, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ScreenPinboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScreenPinboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in field order, not slot order: slot 5 goes to the blocked pane
        // and slot 1 to the list view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout marker tag from the root once it has been bound to slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No included binding exists, so only this flag is set before scheduling the
                // rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; resetting the flag is what makes hasPendingBindings
            // return false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
