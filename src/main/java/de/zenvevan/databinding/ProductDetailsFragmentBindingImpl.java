/*
 * Concrete binding for the product details layout. In one pass it collects the layout's views into
 * a slot array, hands them to the parent constructor and then applies one binding expression: the
 * default custom font on the comment field. Its only state is a long of dirty flags guarded by
 * this object's lock. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings takes
 * and clears the flags before it acts on them. Nothing here is observed, so after the first pass
 * only another invalidateAll marks the binding dirty again.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.utils.customFont.FontBinding;

public class ProductDetailsFragmentBindingImpl extends ProductDetailsFragmentBinding {

    /**
     * The layout has no includes, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is
        // the comment field; both are found by binding tag rather than by this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.screen_name_text_view, 2);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.closeButton, 3);
        sViewsWithIds.put(R.id.product_name, 4);
        sViewsWithIds.put(R.id.product_caption, 5);
        sViewsWithIds.put(R.id.product_details, 6);
        sViewsWithIds.put(R.id.quantity_layout, 7);
        sViewsWithIds.put(R.id.remove_quantity_button, 8);
        sViewsWithIds.put(R.id.product_quantity_text_view, 9);
        sViewsWithIds.put(R.id.add_quantity_button, 10);
        sViewsWithIds.put(R.id.order_button, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indexes 0 to 11, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProductDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.Button) bindings[11]
                , (CustomFontTextView) bindings[5]
                , (CustomFontTextView) bindings[6]
                , (CustomFontTextView) bindings[4]
                , (CustomFontTextView) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (CustomFontTextView) bindings[2]
        );
        // The binding tags used to find the comment field and the root are cleared once they are
        // mapped. setRootTag must run after the root's tag is cleared, because it stores this
        // binding on the root so that a later bind on the same view finds it.
        this.commentEditTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so that the font binding runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, since 0x1 is the only flag this binding reads.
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
        // The flags are copied and cleared under the lock. An invalidateAll that arrives during
        // the body then sets them again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Looks up the default font name from string resources on each pass and applies it to
            // the comment field through FontBinding.bindCustomFont.
            FontBinding.bindCustomFont(this.commentEditTextView, this.commentEditTextView.getResources().getString(R.string.font_default));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
