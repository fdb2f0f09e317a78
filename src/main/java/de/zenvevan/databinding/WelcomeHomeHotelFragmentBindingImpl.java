/*
 * Concrete binding for the default hotel welcome fragment layout: a FrameLayout root around a
 * LinearLayout that holds the call-to-action include, a toolbar include and a RecyclerView. The
 * views are mapped into a five-slot array, the include roots are wrapped in their own bindings,
 * and those are passed to the base fields. There are no variables or expressions, so a rebind only
 * clears the dirty flag.
 */
package de.zenvevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class WelcomeHomeHotelFragmentBindingImpl extends WelcomeHomeHotelFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixed slots for the id'd views: the call-to-action include at 2, the toolbar include at
        // 3 and the list at 4. Slots 0 and 1 hold the two unnamed containers.
        sViewsWithIds.put(R.id.cta_bottom_layout, 2);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.toolbar_actionbar_title, 3);
        sViewsWithIds.put(R.id.welcome_recycler_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public WelcomeHomeHotelFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 covers indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WelcomeHomeHotelFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include is wrapped only if its root view was found; otherwise the base field
        // receives null, which for the @NonNull ctaBottomLayout would break that contract.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? de.zenvevan.databinding.CtaBottomLayoutBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? de.zenvevan.databinding.AppBarTranslucentLogoBinding.bind((View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The two containers are kept privately and have their mapping tags cleared, freeing their
        // tag property.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules an initial rebind; with nothing bound, it only clears the flag.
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
        // The lock matches invalidateAll and hasPendingBindings, so those always see a consistent
        // flag value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
