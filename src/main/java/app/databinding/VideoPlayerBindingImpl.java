package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.jiaozivideoplayer.JZVideoPlayerStandard;

import app.res.ResourceIds;

/**
 * Holds view references for the player layout. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
public class VideoPlayerBindingImpl extends VideoPlayerLayout {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root RelativeLayout, and ids take 1..13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.jz_video_player, 1);
        sViewsWithIds.put(ResourceIds.exo_player_view, 2);
        sViewsWithIds.put(ResourceIds.thumbnail_image, 3);
        sViewsWithIds.put(ResourceIds.player_container, 4);
        sViewsWithIds.put(ResourceIds.back_button, 5);
        sViewsWithIds.put(ResourceIds.video_actions_layout, 6);
        sViewsWithIds.put(ResourceIds.share_button, 7);
        sViewsWithIds.put(ResourceIds.download_button, 8);
        sViewsWithIds.put(ResourceIds.edit_button, 9);
        sViewsWithIds.put(ResourceIds.like_button, 10);
        sViewsWithIds.put(ResourceIds.more_button, 11);
        sViewsWithIds.put(ResourceIds.mute_button, 12);
        sViewsWithIds.put(ResourceIds.video_progress, 13);
    }

    /**
     * All bits are set, so a pass is pending from construction. invalidateAll narrows the value to
     * 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the 13 id slots plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VideoPlayerLayout's parameter order, not slot order. For example, slot
        // 5 (back_button) comes third and slot 3 (thumbnail_image) ninth. Moving an id to another
        // slot means updating its index here too.
        super(bindingComponent, root, 0
            , (JZVideoPlayerStandard) bindings[1]
            , (PlayerView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[12]
            , (ProgressBar) bindings[13]
            , (RelativeLayout) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Cleared before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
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
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
