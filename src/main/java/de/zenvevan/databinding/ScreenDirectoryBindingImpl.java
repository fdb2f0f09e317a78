/*
 * Fills ScreenDirectoryBinding from an inflated screen_directory tree and tracks whether a rebind
 * is pending. The public constructor has mapBindings walk the tree into an eight-slot array using
 * the static include and id tables. The private constructor then casts each slot into a field,
 * clears the views' marker tags and links the included app bar title binding. Dirty state lives in
 * mDirtyFlags and is guarded by this. invalidateAll and executeBindings also forward to the
 * included binding, so both levels are invalidated and executed together.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ScreenDirectoryBindingImpl extends ScreenDirectoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots: 0 is the root, 1 is the app bar holding the include, 2 is the
        // included title binding, and 3 to 7 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view at slot 1 contains one include of app_bar_main_title, whose binding is stored
        // at slot 2. The name, slot and layout id arrays are matched by position.
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_main_title"},
            new int[] {2},
            new int[] {de.zenvevan.R.layout.app_bar_main_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot. For example, the view with id main_content lands in
        // bindings[3], which the private constructor casts to CoordinatorLayout and passes as
        // mainContent.
        sViewsWithIds.put(de.zenvevan.R.id.main_content, 3);
        sViewsWithIds.put(de.zenvevan.R.id.permission_card_view, 4);
        sViewsWithIds.put(de.zenvevan.R.id.listView, 5);
        // This id is read from a different R class than its neighbours.
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.no_content_view, 6);
        sViewsWithIds.put(de.zenvevan.R.id.weather_view, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView1;

    public ScreenDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScreenDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, which matches onFieldChange observing nothing. Arguments
        // follow the superclass order, not slot order, so listView comes from slot 5 and
        // mainContent from slot 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ListView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (de.zenvevan.presentation.components.views.NoContentView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (ro.dralato.weather.widgets.SmallWeatherView) bindings[7]
            );
        // appBar can only be touched after super has assigned it. Clearing its tag drops the
        // marker mapBindings used to find it.
        this.appBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[2];
        // Registering the included binding ties it to this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView1);
        // Tags the root with this binding so a later lookup on the same view returns it instead of
        // binding again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is set. The field starts with all bits set until the
                // constructor's call lowers it to 0x1.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title binding also counts, even when this binding's own
        // flags are clear.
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
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock first. The only work left after that is running the
            // included binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
