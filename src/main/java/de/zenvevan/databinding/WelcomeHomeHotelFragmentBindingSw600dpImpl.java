/*
 * Concrete binding for the Sw600dp hotel welcome fragment layout, whose LinearLayout root holds
 * only the call-to-action include and the RecyclerView. The views are mapped into a three-slot
 * array and handed to the base binding with no toolbar. The binding has no expressions, so a
 * rebind only clears the dirty flag.
 */
package de.zenvevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class WelcomeHomeHotelFragmentBindingSw600dpImpl extends WelcomeHomeHotelFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the call-to-action include and slot 2 the list; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.cta_bottom_layout, 1);
        sViewsWithIds.put(R.id.welcome_recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Set to -1 at construction, then replaced with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public WelcomeHomeHotelFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3 because the highest index used is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WelcomeHomeHotelFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar argument is always null here, so toolbarActionbarTitle is null on this
        // variant. The call-to-action include is wrapped only when its root was found.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? de.zenvevan.databinding.CtaBottomLayoutBinding.bind((View) bindings[1]) : null
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root is cast to LinearLayout, and its mapping tag is cleared once the bindings
        // exist.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Clearing the flag under the lock makes hasPendingBindings report false after this runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
