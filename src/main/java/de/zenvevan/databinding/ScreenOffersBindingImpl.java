/*
 * Fills ScreenOffersBinding from an inflated view tree and keeps its included app bar title
 * binding in step with it. mapBindings fills a six-slot array: slot 0 is the RelativeLayout root,
 * slot 1 the app bar holding the include, slot 2 the included binding, and slots 3 to 5 the views
 * found by id. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on this binding and then on the included one. As a result, the pair is invalidated, queried and
 * executed together.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ScreenOffersBindingImpl extends ScreenOffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view at slot 1 and its binding goes to slot 2. The three
        // arrays line up by position.
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_main_title"},
            new int[] {2},
            new int[] {de.zenvevan.R.layout.app_bar_main_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.main_content, 3);
        sViewsWithIds.put(de.zenvevan.R.id.offers_expandable_list_view, 4);
        // This id is read from a different R class than main_content and
        // offers_expandable_list_view.
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.no_content_view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView1;

    public ScreenOffersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScreenOffersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order, so the ExpandableListView from slot 4
        // comes after the NoContentView from slot 5.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (de.zenvevan.presentation.components.views.NoContentView) bindings[5]
            , (android.widget.ExpandableListView) bindings[4]
            );
        // appBar exists only after super returns. Clearing its tag removes the marker mapBindings
        // used.
        this.appBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[2];
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the included binding as well means its views are refreshed in the same
        // pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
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
        // Forwarding the owner keeps the included binding observing under the same lifecycle as
        // this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs the included binding's pending work as part of this pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
