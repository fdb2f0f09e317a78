/*
 * Binds the post-details header, whose root LinearLayout includes the post-info layout and holds
 * six views found by id. The constructor fills an eight-slot array, passes the views and the
 * nested binding to the base class in constructor order, and registers the nested binding as a
 * child. From then on, invalidation, pending checks, lifecycle owner and execution are applied to
 * this binding and then passed on to pinboardPostInfo.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class PinboardPostDetailsHeaderBindingImpl extends PinboardPostDetailsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the included post info, and 2 to 7 the views mapped by id;
        // the include sits inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"pinboard_post_info"},
            new int[] {1},
            new int[] {R.layout.pinboard_post_info});
        // Ids are mapped to slots 2 to 7, leaving slot 1 for the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.postDetailsImage, 2);
        sViewsWithIds.put(R.id.postDetailsTextView, 3);
        sViewsWithIds.put(R.id.reportButton, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.answerButton, 6);
        sViewsWithIds.put(R.id.postDetailsEmptyAnswers, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PinboardPostDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is one more than the highest slot, 7, used for postDetailsEmptyAnswers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PinboardPostDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: 6 is the
        // answer button, 5 the close button, 1 post info, 7 the empty-answers text, 2 the image, 3
        // the text and 4 the report button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (de.zenvevan.databinding.PinboardPostInfoBinding) bindings[1]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only after super has set pinboardPostInfo can it be registered as a contained binding.
        setContainedBinding(this.pinboardPostInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested post info is invalidated too, so a full refresh also reaches it.
        pinboardPostInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still pending in the nested binding makes the header report pending as well.
        if (pinboardPostInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner, so both follow one lifecycle.
        pinboardPostInfo.setLifecycleOwner(lifecycleOwner);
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
        // The flag is cleared, and then the nested binding's pending work runs in the same pass.
        executeBindingsOn(pinboardPostInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
