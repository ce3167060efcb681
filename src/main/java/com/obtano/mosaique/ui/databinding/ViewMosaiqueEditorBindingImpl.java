/*
 * Fills in the view_mosaique_editor binding. mapBindings collects three slots: the card and
 * content frame by id, and the card container by its binding tag. The private constructor then
 * casts them and schedules a first pass. setVariable stores nothing, and executeBindings only
 * clears the dirty flags.
 */
package com.obtano.mosaique.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtano.mosaique.ui.R;

public class ViewMosaiqueEditorBindingImpl extends ViewMosaiqueEditorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The card goes to slot 1 and the content container to slot 2; slot 0 is left for the tagged
    // card container.
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.content_container, 2);
  }

  public ViewMosaiqueEditorBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewMosaiqueEditorBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    super(bindingComponent, root[0], 0
        , (CardView) bindings[1]
        , (FrameLayout) bindings[0]
        , (FrameLayout) bindings[2]
    );
    // Only cardContainer was found by tag, so only its tag needs clearing.
    this.cardContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 marks pending work; hasPendingBindings reports true until executeBindings zeroes it.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Returns true for any id and keeps no value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
