/*
 * Wraps the profile screen's views in a data binding and applies the default font to the name and
 * e-mail input hints and text fields. The constructor maps the inflated view tree into a ten-slot
 * array, passes the named children to ScreenProfileBinding, clears their tags, marks the binding
 * dirty and asks for a rebind. executeBindings later reads and clears the dirty flag under the
 * object's lock and runs the font calls once for each invalidation. The layout declares no
 * variables and observes no fields, so the bit that invalidateAll sets is the only thing that
 * triggers work.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import de.zenvevan.R;

public class ScreenProfileBindingImpl extends ScreenProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by ID are listed with their slot in the bindings array. Slots 6 to 9
        // sit after slots 0 to 5, which the constructor reads directly, and the count of 10 passed
        // to mapBindings covers both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.pinboard_info_text_view, 7);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.profile_view, 8);
        sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.profile_privacy_info_view, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final TextInputLayout screenProfileNameInputLayout;

    @NonNull
    private final TextInputLayout screenProfileEmailInputLayout;

    private final de.zenvevan.databinding.AppBarMainExtendedBinding appBarBinding;
    /**
     * Bit 0x1 marks the font bindings as pending. The field starts at -1L, with every bit set, so
     * hasPendingBindings reports true until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScreenProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array indexed by the slot numbers above, and the private
        // constructor casts its entries by position. If a slot number changes in one place, it
        // must change in the other.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScreenProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (de.zenvevan.presentation.components.views.PrivacyInfoLinkView) bindings[9]
            , (de.zenvevan.presentation.components.views.PinboardProfileView) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            );
        // Slot 5 holds an included app-bar root. It is bound only when present, so appBarBinding
        // can stay null.
        this.appBarBinding = bindings[5] != null ? de.zenvevan.databinding.AppBarMainExtendedBinding.bind((android.view.View) bindings[5]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once a view has been mapped into the array, its tag is cleared so the tag is free for
        // other use.
        this.rootLayout.setTag(null);
        this.screenProfileNameInputLayout = (TextInputLayout) bindings[1];
        this.screenProfileNameInputLayout.setTag(null);
        this.screenProfileEmailInputLayout = (TextInputLayout) bindings[3];
        this.screenProfileEmailInputLayout.setTag(null);
        this.profileEmailText.setTag(null);
        this.profileNameText.setTag(null);
        setRootTag(root);
        // Marks the font bindings dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock stops this write from racing with executeBindings, which reads and clears the
        // same flags.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set and nothing is stored, since this binding keeps no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists whose change could mark anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock. An invalidateAll that arrives
        // during the font calls therefore sets a fresh bit and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1 and the mask test passes, so all four
        // views get the font named by R.string.font_default. A later pass with no new invalidation
        // sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                de.zenvevan.utils.customFont.FontBinding.bindCustomHintFont(this.screenProfileNameInputLayout, this.screenProfileNameInputLayout.getResources().getString(R.string.font_default));
                de.zenvevan.utils.customFont.FontBinding.bindCustomHintFont(this.screenProfileEmailInputLayout, this.screenProfileEmailInputLayout.getResources().getString(R.string.font_default));
                de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.profileEmailText, this.profileEmailText.getResources().getString(R.string.font_default));
                de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.profileNameText, this.profileNameText.getResources().getString(R.string.font_default));
        }
    }
}
