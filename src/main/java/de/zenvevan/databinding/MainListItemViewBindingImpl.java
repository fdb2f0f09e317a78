/*
 * Concrete binding for the main list item layout. The static table gives each view id a slot,
 * mapBindings fills a 17-slot array from the view tree, and the private constructor hands slots 1
 * to 16 to the parent fields in its parameter order, keeping slot 0, the root RelativeLayout. No
 * variables or observed fields are declared: setVariable stores nothing and onFieldChange reports
 * no change. A single dirty bit records a pending rebind; executeBindings clears it and forwards
 * to the nested binding behind the view stub, if one exists.
 */
package de.zenvevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class MainListItemViewBindingImpl extends MainListItemViewBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is not listed because mapBindings
   * reserves it for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_container, 1);
    sViewsWithIds.put(R.id.image_view_stub, 2);
    sViewsWithIds.put(R.id.info_layout, 3);
    sViewsWithIds.put(R.id.placeLayout, 4);
    sViewsWithIds.put(R.id.placeImage, 5);
    sViewsWithIds.put(R.id.place, 6);
    sViewsWithIds.put(R.id.timeLayout, 7);
    sViewsWithIds.put(R.id.pieChart, 8);
    sViewsWithIds.put(R.id.timeTxt, 9);
    sViewsWithIds.put(R.id.title_layout, 10);
    sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.nameTxt, 11);
    sViewsWithIds.put(R.id.detailsImagesLayout, 12);
    sViewsWithIds.put(R.id.favoriteImageView, 13);
    sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.conventionTypeImageView, 14);
    sViewsWithIds.put(R.id.bookable_state_text_view, 15);
    sViewsWithIds.put(R.id.divider, 16);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public MainListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots, the root at index 0 plus the 16 ids mapped above, so every index from 0 to 16 has
    // a target.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private MainListItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields; each cast index must agree with the table, for example slot 15 comes
    // from bookable_state_text_view and feeds bookableStateTextView.
    super(bindingComponent, root, 0
        , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (android.view.View) bindings[16]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[1]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
        , (android.widget.RelativeLayout) bindings[3]
        , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[11]
        , (de.zenvevan.presentation.components.views.PieChartView) bindings[8]
        , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[10]
        );
    // Links the stub to this binding, so a binding created when the stub inflates is tied to this
    // one.
    this.imageViewStub.setContainingBinding(this);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared first so that setRootTag can store this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so the first executeBindings runs without any
    // caller action.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the only work is forwarding to the stub; any non-zero value
        // means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock as every write, so the answer matches the latest invalidateAll
        // or executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable ids are declared here; the call stores nothing and returns true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base that no observed field changed, so no rebind is scheduled
    // from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Cleared before the work, so an invalidateAll that arrives during forwarding sets the
        // flag again and is not lost.
        mDirtyFlags = 0;
    }
    // getBinding stays null until the stub has inflated content that has its own binding; only
    // then are its bindings run.
    if (imageViewStub.getBinding() != null) {
        ViewDataBinding.executeBindingsOn(imageViewStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
