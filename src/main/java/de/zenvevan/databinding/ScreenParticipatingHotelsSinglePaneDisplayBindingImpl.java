/*
 * Wires the single-pane hotels layout: a CoordinatorLayout root, an AppBarLayout inside it, and
 * the app_bar_main_title layout included in the app bar as its own binding. mapBindings fills a
 * three-slot array from the include table and the constructor keeps the three entries.
 * Invalidation, pending checks, the lifecycle owner and each rebind are passed on to the included
 * title binding. The screen has no variables or observed fields, so its own rebind does nothing
 * beyond resetting the dirty flag.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class ScreenParticipatingHotelsSinglePaneDisplayBindingImpl extends ScreenParticipatingHotelsSinglePaneDisplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 1 and its binding goes into slot 2; no view is looked up by
        // id, hence the null id table.
        sIncludes.setIncludes(1,
            new String[] {"app_bar_main_title"},
            new int[] {2},
            new int[] {R.layout.app_bar_main_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    @Nullable
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView2;

    public ScreenParticipatingHotelsSinglePaneDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, app bar and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScreenParticipatingHotelsSinglePaneDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Drops the marker tag from the inflated view once it has been matched to its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[2];
        // Links the child so its rebind requests are handled by this binding.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the child dirty as well, so the next executeBindingsOn really rebinds the title.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The flag alone would report nothing pending while the title still has changes waiting.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is handed down so the included title binds against the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset inside the lock so a concurrent invalidateAll is not overwritten after this
            // point.
            mDirtyFlags = 0;
        }
        // The title is bound synchronously here, inside this pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
