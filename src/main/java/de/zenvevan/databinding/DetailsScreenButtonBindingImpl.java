/*
 * Concrete binding for details_screen_button that locates its five views once, at construction,
 * and keeps only a dirty-flag word as state. The public constructor has mapBindings walk the view
 * tree into a five-slot array: sViewsWithIds maps four view IDs to slots 1 to 4, and slot 0 holds
 * the root layout. The private constructor then hands those slots to the parent. There are no
 * variables or observable fields, so a rebind only clears the dirty flags.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class DetailsScreenButtonBindingImpl extends DetailsScreenButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must agree with the casts in the private constructor: slot 1 becomes
        // detailsImage, 2 detailsTextView, 3 directionsImage and 4 additionalDetailsTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_image, 1);
        sViewsWithIds.put(R.id.details_text_view, 2);
        sViewsWithIds.put(R.id.directions_image, 3);
        sViewsWithIds.put(R.id.additional_details_text_view, 4);
    }

    public DetailsScreenButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailsScreenButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the root's tag and then calling setRootTag stores this binding on the root, so
        // a later bind on the same view finds it; invalidateAll then marks the binding dirty and
        // requests the first rebind.
        this.detailsLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
