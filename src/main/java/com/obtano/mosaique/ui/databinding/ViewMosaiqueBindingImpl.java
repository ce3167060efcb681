/*
 * Fills in the view_mosaique binding. Because no id map is supplied, mapBindings gathers all seven
 * views from binding tags. The private constructor casts each array slot to its field, clears the
 * tags and schedules a first pass. setVariable routes BR.viewModel to setViewModel, which only
 * stores the model. The dirty flags follow the set, request and clear cycle, and executeBindings
 * applies nothing beyond clearing them.
 */
package com.obtano.mosaique.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtano.mosaique.core.image.MosaiqueGPUImageView;
import com.obtano.mosaique.ui.BR;
import com.obtano.mosaique.ui.made.image.MosaiqueFocusableView;
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel;

public class ViewMosaiqueBindingImpl extends ViewMosaiqueBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // A null id map means every view must be reached through a binding tag.
    sViewsWithIds = null;
  }

  /**
   * Instantiates a new View mosaique binding.
   *
   * @param bindingComponent the binding component
   * @param root the root views
   */
  public ViewMosaiqueBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    // 7 is the slot count; the private constructor reads indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * Instantiates a new View mosaique binding.
   *
   * @param bindingComponent the binding component
   * @param root the root views
   * @param bindings the bindings
   */
  private ViewMosaiqueBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Slot order differs from field order: gpuImage is slot 0, focusableFrame 1, remove 2, filters
    // 3, adjustments 4, addPhoto 5 and progress 6.
    super(bindingComponent, root[0], 0
        , (ImageButton) bindings[5]
        , (CardView) bindings[4]
        , (CardView) bindings[3]
        , (MosaiqueFocusableView) bindings[1]
        , (MosaiqueGPUImageView) bindings[0]
        , (ProgressBar) bindings[6]
        , (CardView) bindings[2]
    );
    // Clears the binding tag on all seven views after mapping, so none keeps a binding marker.
    this.addPhoto.setTag(null);
    this.adjustments.setTag(null);
    this.filters.setTag(null);
    this.focusableFrame.setTag(null);
    this.gpuImage.setTag(null);
    this.progress.setTag(null);
    this.remove.setTag(null);
    // Records this binding on the root views so DataBindingUtil.getBinding can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 0x2; any nonzero value keeps hasPendingBindings true until executeBindings
      // runs.
      mDirtyFlags = 0x2L;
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
    // Under this id, a value of another type throws ClassCastException at the cast; any other id
    // returns false and leaves the model unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((MosaiqueImageViewModel) variable);
    } else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(MosaiqueImageViewModel ViewModel) {
    // Stores the model without marking a dirty bit or calling requestRebind, so nothing is
    // re-evaluated when it changes.
    this.mViewModel = ViewModel;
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
