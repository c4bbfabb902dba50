/*
 * Binds a feed item: a video player with thumbnail, overlay and shade, a like button with
 * animations, caption and count text, and action and bottom rows. It also has an included
 * no-internet layout. Construction maps 24 slots (the include hosted at slot 1 and its binding at
 * slot 2), passes the views up and registers statsBinding as a child. executeBindings,
 * hasPendingBindings and invalidateAll each also act on statsBinding, so parent and child stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_utils.likeButton.LikeButton;

public class FeedItemBinding extends LikeVideoBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 24 is the slot count. setIncludes(1, ...) declares that the view at slot 1 contains
        // one include, layout_no_internet, whose binding goes into slot 2.
        sIncludes = new IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[]{"layout_no_internet"}, new int[]{2}, new int[]{R.layout.layout_no_internet});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots start at 3 because slot 0 is the root, slot 1 hosts the include and slot
        // 2 holds the included binding.
        sViewsWithIds.put(R.id.feed_constraint_layout, 3);
        sViewsWithIds.put(R.id.feed_card, 4);
        sViewsWithIds.put(R.id.feed_player_view, 5);
        sViewsWithIds.put(R.id.overlay_image, 6);
        sViewsWithIds.put(R.id.shade_view, 7);
        sViewsWithIds.put(R.id.thumb_image, 8);
        sViewsWithIds.put(R.id.loading_progress, 9);
        sViewsWithIds.put(R.id.side_image, 10);
        sViewsWithIds.put(R.id.info_layout, 11);
        sViewsWithIds.put(R.id.option_image, 12);
        sViewsWithIds.put(R.id.loading_animation, 13);
        sViewsWithIds.put(R.id.like_layout, 14);
        sViewsWithIds.put(R.id.like_button, 15);
        sViewsWithIds.put(R.id.caption_layout, 16);
        sViewsWithIds.put(R.id.caption_text, 17);
        sViewsWithIds.put(R.id.tap_animation, 18);
        sViewsWithIds.put(R.id.count_text, 19);
        sViewsWithIds.put(R.id.action_layout, 20);
        sViewsWithIds.put(R.id.divider_view, 21);
        sViewsWithIds.put(R.id.bottom_layout, 22);
        sViewsWithIds.put(R.id.overlay_layout, 23);
    }

    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final RelativeLayout mRootSecondary;

    /**
     * A value of -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FeedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, where the other bindings use 0, so one observer slot is
        // reserved. Slot 2 is passed as an already-built binding object rather than a view.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[22]
                , (LikeButton) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (CardView) bindings[4]
                , (PlayerView) bindings[5]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (ImageView) bindings[8]
                , (LottieAnimationView) bindings[18]
                , (ImageView) bindings[6]
                , (SmallCardBindingBase) bindings[2]
                , (RelativeLayout) bindings[14]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[20]
                , (LottieAnimationView) bindings[13]
                , (ProgressBar) bindings[9]
                , (RelativeLayout) bindings[16]
                , (View) bindings[21]
                , (RelativeLayout) bindings[23]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (View) bindings[7]
        );
        // Marks statsBinding as contained in this binding, so its rebind requests go through this
        // one. This runs before invalidateAll below, which also invalidates statsBinding.
        this.setContainedBinding(this.statsBinding);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // Slot 1 is the RelativeLayout that hosts the include. Its tag is cleared just like the
        // root's.
        this.mRootSecondary = (RelativeLayout) bindings[1];
        this.mRootSecondary.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

        // The child binding is executed in the same pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(this.statsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }

        // Reports pending if either level has work, so a clean parent with a dirty child still
        // returns true.
        return false
                || this.statsBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than the 1 seen in the bindings with no local fields. Any nonzero
            // value still reads as pending in hasPendingBindings.
            this.mDirtyFlags = 2;
        }

        // Also invalidates the child, so a full refresh rebinds the included layout as well as
        // this one.
        this.statsBinding.invalidateAll();

        this.requestRebind();
    }

}
