/*
 * Implements a data binding for the main title app bar, whose Toolbar root holds a custom font
 * title view. The constructor maps the view tree into a two-slot array, with slot 0 the root
 * toolbar and slot 1 the title found through sViewsWithIds, and passes both to the superclass. No
 * variables or observable fields are bound. The dirty flags are set by invalidateAll and cleared
 * by executeBindings without updating any view.
 */
package de.zenvevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.promptus.mssngr.berghotel_hammersbach.R;

public class AppBarMainTitleBindingImpl extends AppBarMainTitleBinding {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the title's ID to array index 1; index 0 belongs to the root, which is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.customTitleToolBar, 1);
    }

    public AppBarMainTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppBarMainTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFontTextView) bindings[1]
            , (Toolbar) bindings[0]
            );
        // Clears the tag that marked this view for mapBindings.
        this.toolbarActionbarTitle.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here; setting it and calling requestRebind schedules
                // one pass of executeBindings.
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces that value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
