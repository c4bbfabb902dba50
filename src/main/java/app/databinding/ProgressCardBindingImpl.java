package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ProgressCardBindingImpl extends GridItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root FrameLayout, and ids take 1..9, so mapBindings needs a count of 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.item_container, 1);
        sViewsWithIds.put(ResourceIds.name_text, 2);
        sViewsWithIds.put(ResourceIds.title_text, 3);
        sViewsWithIds.put(ResourceIds.preview_card, 4);
        sViewsWithIds.put(ResourceIds.caption_text, 5);
        sViewsWithIds.put(ResourceIds.progress_bar, 6);
        sViewsWithIds.put(ResourceIds.info_layout, 7);
        sViewsWithIds.put(ResourceIds.date_text, 8);
        sViewsWithIds.put(ResourceIds.preview_icon, 9);
    }

    private long mDirtyFlags = -1L;

    public ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow GridItemBinding's parameter order. The root goes to thumbnailFrame,
        // item_container to secondCard, name_text to subtitleText, title_text to countText and
        // caption_text to titleText.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[0]
            , (CardView) bindings[1]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // thumbnailFrame is the root here (slot 0), so this clears the root's tag before
        // setRootTag attaches the binding.
        this.thumbnailFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Scheduled outside the synchronized block, so the monitor isn't held during the request.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
