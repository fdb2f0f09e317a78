/*
 * Concrete binding for the door lock registration screen. It maps fourteen view slots, hands
 * twelve of them to the parent, keeps the root and an included app bar binding itself, and applies
 * a font to five input views on a rebind. The public constructor has mapBindings fill the
 * fourteen-slot array, with sViewsWithIds placing seven views in slots 7 to 13, and the private
 * constructor casts the slots into the parent's fields. The only state is one dirty-flag word:
 * invalidateAll sets it and executeBindings consumes it.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.promptus.mssngr.berghotel_hammersbach.R;

public class DoorLockRegistrationBindingImpl extends DoorLockRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 6 are not listed here; the casts below read them for the root, the five
        // font-styled inputs and the included app bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.doorLockReservationCheck, 7);
        sViewsWithIds.put(R.id.doorLockLoadingLayout, 8);
        sViewsWithIds.put(R.id.doorLockNoKeysLayout, 9);
        sViewsWithIds.put(R.id.unregisterDeviceTextView, 10);
        sViewsWithIds.put(R.id.doorLockRemoveLayout, 11);
        sViewsWithIds.put(de.zenvevan.R.id.doorKeyHintTextView, 12);
        sViewsWithIds.put(de.zenvevan.R.id.doorKeyImageView, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final de.zenvevan.databinding.AppBarMainLogoBinding mboundView0;

    public DoorLockRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DoorLockRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[10]
            );
        // Once their slots are read, the tags on the five views that executeBindings styles are
        // cleared, and the root's tag is cleared below.
        this.doorLockActivationCodeEditText.setTag(null);
        this.doorLockCheckReservationButton.setTag(null);
        this.doorLockRefreshButton.setTag(null);
        this.doorLockRemoveButton.setTag(null);
        this.doorLockReservationNumberEditText.setTag(null);
        // The included app bar is bound only when slot 6 holds a view; otherwise mboundView0 stays
        // null.
        this.mboundView0 = bindings[6] != null ? de.zenvevan.databinding.AppBarMainLogoBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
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
        // The flags are copied and cleared inside the lock, so an invalidateAll that arrives while
        // fonts are being applied sets the bit again and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag. Example: after invalidateAll, dirtyFlags is 0x1, 0x1 & 0x1 is
        // nonzero and all five views get the font; a later pass with nothing dirty reads 0 and
        // skips them. The all-ones initial value also has bit 0 set.
        if ((dirtyFlags & 0x1L) != 0) {
            // The font name comes from the string resource font_default, read through each view's
            // own resources.
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockActivationCodeEditText, this.doorLockActivationCodeEditText.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockCheckReservationButton, this.doorLockCheckReservationButton.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockRefreshButton, this.doorLockRefreshButton.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockRemoveButton, this.doorLockRemoveButton.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockReservationNumberEditText, this.doorLockReservationNumberEditText.getResources().getString(de.zenvevan.R.string.font_default));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
