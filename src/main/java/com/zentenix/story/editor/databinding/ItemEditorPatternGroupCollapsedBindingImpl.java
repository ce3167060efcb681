/*
 * Binds a BackgroundPatternGroupAdapter.Item to the collapsed group row. The item's thumbnail URL
 * goes through BackgroundPatternGroupAdapter.setThumbnailUrl to the circle image. Its
 * ObservableFloat downloadProgress is watched and passed to the progress bar. setItem sets bit
 * 0x2, a progress change sets 0x1, and invalidateAll sets 0x4. executeBindings snapshots and
 * clears these bits, then updates the thumbnail only for 0x6 and the progress bar for any of 0x7,
 * so a progress tick never reloads the image.
 */
package com.zentenix.story.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter;

@SuppressWarnings("unchecked")
public class ItemEditorPatternGroupCollapsedBindingImpl extends ItemEditorPatternGroupCollapsedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // bit 0: item.downloadProgress, bit 1: item, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemEditorPatternGroupCollapsedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array for the root frame, circle image and progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEditorPatternGroupCollapsedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for item.downloadProgress.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (info.abdolahi.CircularMusicProgressBar) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.circleImageView.setTag(null);
        this.downloadProgressBar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x6 and 0x7 masks, so the first pass sets both the
                // thumbnail and the progress.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is item. Any other id returns false as not handled.
        if (2 == variableId) {
            setItem((BackgroundPatternGroupAdapter.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BackgroundPatternGroupAdapter.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 refreshes both the thumbnail and the progress on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the downloadProgress float registered in executeBindings.
                return onChangeItemDownloadProgress((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDownloadProgress(androidx.databinding.ObservableFloat ItemDownloadProgress, int fieldId) {
        // Field id 0 is the whole-value change of the ObservableFloat. Returning true schedules a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive during the
            // pass for the next one.
            mDirtyFlags = 0;
        }
        final com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter.Item item = mItem;
        java.lang.String itemThumbnailUrl = null;
        float itemDownloadProgressGet = 0f;
        androidx.databinding.ObservableFloat itemDownloadProgress = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                        if (item != null) {
                            // read item.downloadProgress
                            itemDownloadProgress = item.getDownloadProgress();
                        }
                        // Moves the slot 0 listener to the current item's progress, or drops it
                        // when the item is null, so the old item's progress no longer affects this
                        // row.
                        updateRegistration(0, itemDownloadProgress);


                        // With no item or no progress object, the value stays 0f. For example,
                        // setItem(null) shows a progress of 0 and passes a null URL for the
                        // thumbnail.
                        if (itemDownloadProgress != null) {
                            // read item.downloadProgress.get()
                            itemDownloadProgressGet = itemDownloadProgress.get();
                        }
            }

                // For dirtyFlags 0x1, 0x1 & 0x6 is 0, so the URL is not reread and the image is
                // not set again. 0x1 & 0x7 is nonzero, so the progress bar is still updated.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (item != null) {
                            // read item.thumbnailUrl
                            itemThumbnailUrl = item.getThumbnailUrl();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zentenix.story.editor.editor.background.BackgroundPatternGroupAdapter.setThumbnailUrl(this.circleImageView, itemThumbnailUrl);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the progress through setValueWithNoAnimation on every pass that touches bits
            // 0x1, 0x2 or 0x4.
            this.downloadProgressBar.setValueWithNoAnimation(itemDownloadProgressGet);
        }
    }
}
