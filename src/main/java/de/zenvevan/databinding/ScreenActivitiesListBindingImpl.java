/*
 * Concrete binding for the activities list screen. It contains a child binding for an included app
 * bar title layout. The constructor maps 11 slots, passes nine views up, keeps the root and the
 * child, and registers the child as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each reach the child as well. This binding has no
 * expressions of its own, so executing it only clears its flags and runs the child.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class ScreenActivitiesListBindingImpl extends ScreenActivitiesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 11 slots in total. The include sits in the view at slot 1, the app bar, and its binding
        // lands in slot 2 under the tag app_bar_main_title.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
                , new String[]{"app_bar_main_title"}
                , new int[]{2}
                , new int[]{R.layout.app_bar_main_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 10 are found by id. Slots 0, 1 and 2 hold the root, the app bar and the
        // included binding.
        sViewsWithIds.put(R.id.main_content, 3);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.filters_recycler_view, 4);
        sViewsWithIds.put(R.id.date_picker_recycler_view, 5);
        sViewsWithIds.put(R.id.permission_card_view, 6);
        sViewsWithIds.put(R.id.activities_expandable_list_view, 7);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.no_content_view, 8);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.small_weather_view, 9);
        sViewsWithIds.put(R.id.notification_switch_view, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView1;

    public ScreenActivitiesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ScreenActivitiesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ExpandableListView) bindings[7]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (de.zenvevan.presentation.components.views.NoContentView) bindings[8]
                , (de.zenvevan.presentation.components.views.CustomSwitchView) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (ro.dralato.weather.widgets.SmallWeatherView) bindings[9]
        );
        // The app bar and the root were found by binding tag. Their tags are cleared before
        // setRootTag stores this binding on the root.
        this.appBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 holds a binding object rather than a view. setContainedBinding makes it a child
        // of this binding.
        this.mboundView1 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Must come after mboundView1 is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child as well, so a full refresh reaches the app bar title.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included layout observes with this screen's lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since only the child has anything to bind.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now rather than waiting for its own rebind.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
