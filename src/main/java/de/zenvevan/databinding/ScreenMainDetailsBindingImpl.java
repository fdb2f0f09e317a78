/*
 * Fills ScreenMainDetailsBinding from an inflated screen_main_details tree. The public constructor
 * has mapBindings walk the tree into a twelve-slot array: slot 0 is the CoordinatorLayout root and
 * slots 1 to 11 are the views in the id table. The private constructor casts these slots into the
 * superclass fields. Nothing is included, observed or stored by setVariable, so binding work
 * reduces to one dirty flag. invalidateAll sets that flag and executeBindings clears it under the
 * binding's lock.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ScreenMainDetailsBindingImpl extends ScreenMainDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only resolves the ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the put order: appBarLayoutDetailsScreen is slot 1, collapsing_toolbar slot
        // 2, and so on down to shopping_cart_fab at slot 11.
        sViewsWithIds.put(de.zenvevan.R.id.appBarLayoutDetailsScreen, 1);
        sViewsWithIds.put(de.zenvevan.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(de.zenvevan.R.id.activity_images_gallery, 3);
        // Three of these ids are read from a different R class than the rest.
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.toolbar_actionbar_title, 4);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.customTitleToolBar, 5);
        sViewsWithIds.put(de.zenvevan.R.id.nestedScrollView, 6);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.titleTextView, 7);
        sViewsWithIds.put(de.zenvevan.R.id.details_info_screen, 8);
        sViewsWithIds.put(de.zenvevan.R.id.activity_description, 9);
        sViewsWithIds.put(de.zenvevan.R.id.details_buttons_view, 10);
        sViewsWithIds.put(de.zenvevan.R.id.shopping_cart_fab, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ScreenMainDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot in the id table, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScreenMainDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so activityDescription takes slot 9 and
        // appBarLayoutDetailsScreen takes slot 1. A mismatched slot shows up as a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[9]
            , (de.zenvevan.presentation.components.views.gallery.GalleryPageView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[5]
            , (de.zenvevan.presentation.components.views.DetailsScreenButtonsView) bindings[10]
            , (de.zenvevan.presentation.components.views.DetailsScreenInfoView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag the layout used to mark the root for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first rebind pass runs executeBindings.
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
            // With no included bindings, this binding's own flag is the only pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted, nothing is stored, and the result is true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field changed, since none is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all executeBindings does; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
