/*
 * Concrete data binding for the order-complete fragment layout. The static table places three
 * views into slots 1 to 3 of a four-slot array, slot 0 being the root LinearLayout, and the
 * constructor passes them to the parent in its parameter order. No variables or observed fields
 * exist, so the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package de.zenvevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

public class OrderCompleteFragmentBindingImpl extends OrderCompleteFragmentBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Id-to-slot table read by mapBindings; slot 0 is left for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.screen_name_text_view, 1);
    sViewsWithIds.put(de.promptus.mssngr.berghotel_hammersbach.R.id.closeButton, 2);
    sViewsWithIds.put(R.id.success_web_view, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public OrderCompleteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OrderCompleteFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent's constructor, not slot order: slot 2 comes first, then
    // slots 1 and 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[1]
        , (de.zenvevan.presentation.components.views.CustomWebView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag first lets setRootTag store this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices; any non-zero value makes hasPendingBindings report true.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared; nothing is stored and every id gets true.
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
        // With no variables and no stub, clearing the flag is the whole of the bind step.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
