/*
 * Binds a video player layout under a RelativeLayout root holding two player views, a
 * JZVideoPlayerStandard and an ExoPlayer PlayerView, together with loading indicators, a bottom
 * bar and five action images. The constructor maps eighteen slots, passes seventeen of them to the
 * parent, and keeps the root privately only to clear its tag. With nothing bound, the dirty flag
 * simply records whether a rebind is due, being set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.jiaozivideoplayer.JZVideoPlayerStandard;

import app.res.ResourceIds;

public  class VideoPlayerBinding3 extends VideoPlayerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seventeen ids fill slots 1 to 17; slot 0 is the root, so mapBindings is given 18.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.jzVideoPlayer, 1);
        sViewsWithIds.put(ResourceIds.jzPlayerContainer, 2);
        sViewsWithIds.put(ResourceIds.jzPlayerImage, 3);
        sViewsWithIds.put(ResourceIds.playerViewContainer, 4);
        sViewsWithIds.put(ResourceIds.playerView, 5);
        sViewsWithIds.put(ResourceIds.playerLoadingLayout, 6);
        sViewsWithIds.put(ResourceIds.playerLoadingImage, 7);
        sViewsWithIds.put(ResourceIds.playerProgressBar, 8);
        sViewsWithIds.put(ResourceIds.playerStateImage, 9);
        sViewsWithIds.put(ResourceIds.playerBottomLayout, 10);
        sViewsWithIds.put(ResourceIds.playerMainActionImage, 11);
        sViewsWithIds.put(ResourceIds.playerActionsLayout, 12);
        sViewsWithIds.put(ResourceIds.firstActionImage, 13);
        sViewsWithIds.put(ResourceIds.secondActionImage, 14);
        sViewsWithIds.put(ResourceIds.thirdActionImage, 15);
        sViewsWithIds.put(ResourceIds.fourthActionImage, 16);
        sViewsWithIds.put(ResourceIds.fifthActionImage, 17);
    }
    /**
     * -1 leaves the binding pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    // bind
    public VideoPlayerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent by type, not slot order. The two ConstraintLayouts are 4 then 2,
        // and the nine ImageViews are 11, 14, 15, 13, 17, 16, 3, 7, 9, so the five action images
        // arrive as the second, third, first, fifth and fourth. Because these all share one type,
        // a wrong slot would still compile.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (JZVideoPlayerStandard) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (ProgressBar) bindings[8]
            , (PlayerView) bindings[5]
            , (RelativeLayout) bindings[10]
            );
        // The root slot is cast to RelativeLayout, so the inflated layout's root must be that
        // type; the field is used only to clear the tag.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // initial state
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1;
        }
        // Requested after the flag is set, so the scheduled pass sees the binding as pending.
        requestRebind();
    }

}
