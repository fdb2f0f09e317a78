/*
 * Concrete binding for kids_overview that maps the inflated views into the parent class's fields
 * and tracks rebind state in a dirty-flag word. The static table pairs each view id with a slot
 * index. mapBindings walks the tree once and fills a 26-slot array, slot 0 for the root
 * LinearLayout and 1 to 25 for the views with ids, which the private constructor then casts into
 * the superclass. No variables or observable fields are bound, so executeBindings only clears the
 * flags and never touches a view.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zenvevan.R;

public class KidsOverviewBindingImpl extends KidsOverviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and below the array size of 26 passed to mapBindings. The
        // constructor reads bindings[n] by these same numbers; for example, slot 14 becomes
        // addChildButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.screen_name_text_view, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(R.id.errors_text_view, 4);
        sViewsWithIds.put(R.id.headline_text_view, 5);
        sViewsWithIds.put(R.id.holiday_details_button, 6);
        sViewsWithIds.put(R.id.holiday_details_button_text, 7);
        sViewsWithIds.put(R.id.holiday_interval_button_text, 8);
        sViewsWithIds.put(R.id.guardians_header, 9);
        sViewsWithIds.put(R.id.guardians_recycler_view, 10);
        sViewsWithIds.put(R.id.add_guardian_button, 11);
        sViewsWithIds.put(R.id.kids_header, 12);
        sViewsWithIds.put(R.id.kids_recycler_view, 13);
        sViewsWithIds.put(R.id.add_child_button, 14);
        sViewsWithIds.put(R.id.consent_layout, 15);
        sViewsWithIds.put(R.id.responsibilities_text_view, 16);
        sViewsWithIds.put(R.id.responsibilities_switch, 17);
        sViewsWithIds.put(R.id.gdpr_text_view, 18);
        sViewsWithIds.put(R.id.gdpr_switch, 19);
        sViewsWithIds.put(R.id.gdpr_kids_text_view, 20);
        sViewsWithIds.put(R.id.gdpr_kids_switch, 21);
        sViewsWithIds.put(R.id.privacy_text_view, 22);
        sViewsWithIds.put(R.id.delete_consent_layout, 23);
        sViewsWithIds.put(R.id.delete_consent_button, 24);
        sViewsWithIds.put(R.id.delete_consent_text_view, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // All bits set until the first binding pass has run.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public KidsOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 mapped ids plus the root at index 0; 0 is passed below as the local field
        // count because nothing is observed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private KidsOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[25]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[4]
            , (android.widget.Switch) bindings[21]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[20]
            , (android.widget.Switch) bindings[19]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[18]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[7]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[8]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[22]
            , (android.widget.Switch) bindings[17]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[1]
            );
        // The root is read from slot 0 without an entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, to schedule the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, and setting it to 1 replaces the all-ones initial
                // value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones word, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing, so setting a variable never changes
            // the flags or triggers a rebind.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing inside the lock makes hasPendingBindings report false once a pass has run.
            mDirtyFlags = 0;
        }
    }
}
