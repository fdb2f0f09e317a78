/*
 * Concrete binding for the contact screen. It maps the layout's eight slots, passes seven views to
 * the parent and keeps the root. It has no binding expressions, variables or included layouts. Its
 * dirty flags therefore only record that a rebind was requested: invalidateAll sets them,
 * hasPendingBindings reports them, and executeBindings clears them without changing any view.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public class ScreenContactBindingImpl extends ScreenContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 are all found by id. Slot 0 is the root, found by its binding tag.
        sViewsWithIds.put(R.id.appBarLayoutDetailsScreen, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.venue_image, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.details_buttons_view, 6);
        sViewsWithIds.put(R.id.details_cells_view, 7);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ScreenContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScreenContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
                , (de.zenvevan.presentation.components.views.DetailsScreenButtonsView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (CustomFontTextView) bindings[5]
                , (android.widget.ImageView) bindings[3]
        );
        // The root's binding tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag, so the first rebind clears it and hasPendingBindings returns false
        // afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are cleared, because no view here depends on a binding expression.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
