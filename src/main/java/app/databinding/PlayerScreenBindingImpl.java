/*
 * Binds the player screen layout, which contains an included layout whose binding becomes
 * noInternetLayout. mapBindings uses both static tables to fill 23 slots. Slots 0 and 1 hold two
 * RelativeLayouts kept privately, slot 2 holds the included binding, and slots 3 to 22 come from
 * the id table. The include is registered as contained, and invalidation, pending checks and
 * binding passes here also reach it. A dirty-flag word records this binding's own pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import app.res.IdRes;
import app.res.ResourceIds;

public class PlayerScreenBindingImpl extends PlayerScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized 23 to match the slot count. setIncludes(1, ...) records that
        // the view in slot 1 holds the named include. The include's binding goes into slot 2, with
        // its layout resource given by IdRes.layoutNoInternet.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[] {"layout_no_internet"}, new int[] {2}, new int[] {IdRes.layoutNoInternet});
        // Ids take slots 3 to 22, after the root, the include's parent and the include itself,
        // which makes 20 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.closeButton, 3);
        sViewsWithIds.put(ResourceIds.loadingAnimation, 4);
        sViewsWithIds.put(ResourceIds.likeButton, 5);
        sViewsWithIds.put(ResourceIds.topBar , 6);
        sViewsWithIds.put(ResourceIds.cardContainer, 7);
        sViewsWithIds.put(ResourceIds.videoFrame, 8);
        sViewsWithIds.put(ResourceIds.playerView, 9);
        sViewsWithIds.put(ResourceIds.progressBar, 10);
        sViewsWithIds.put(ResourceIds.bottomDivider, 11);
        sViewsWithIds.put(ResourceIds.downloadButton, 12);
        sViewsWithIds.put(ResourceIds.rootContainer, 13);
        sViewsWithIds.put(ResourceIds.bottomBar, 14);
        sViewsWithIds.put(ResourceIds.fullscreenButton, 15);
        sViewsWithIds.put(ResourceIds.muteButton, 16);
        sViewsWithIds.put(ResourceIds.nextButton, 17);
        sViewsWithIds.put(ResourceIds.shareButton, 18);
        sViewsWithIds.put(ResourceIds.previousButton, 19);
        sViewsWithIds.put(ResourceIds.progressLayout, 20);
        // The view with id dividerView lands in slot 21, and the constructor casts that slot into
        // topDivider.
        sViewsWithIds.put(ResourceIds.dividerView, 21);
        sViewsWithIds.put(ResourceIds.controlsLayout, 22);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final RelativeLayout mRootLayout2;

    public PlayerScreenBindingImpl(@NonNull androidx.databinding.DataBindingComponent name, @NonNull View root) {
        this(name, root, mapBindings(name, root, 23, sIncludes, sViewsWithIds));
    }
    private PlayerScreenBindingImpl(androidx.databinding.DataBindingComponent name, View root, Object[] bindings) {
        // A local field count of 1 reserves room for observing one field.
        super(name, root, 1
            , (RelativeLayout) bindings[13]
            , (LinearLayout) bindings[22]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[14]
            , (CardView) bindings[7]
            , (PlayerView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[16]
            , (ImageView) bindings[18]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (LottieAnimationView) bindings[4]
            , (AspectRatioFrameLayout) bindings[8]
            , (SmallCardBindingBase) bindings[2]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[20]
            , (ProgressBar) bindings[10]
            , (View) bindings[21]
            , (View) bindings[11]
            );
        // Marks noInternetLayout as contained by this binding, so its rebind requests are routed
        // through this one instead of being scheduled on their own.
        setContainedBinding(this.noInternetLayout);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Slot 1 is the RelativeLayout that holds the include, as set by setIncludes above.
        this.mRootLayout2 = (RelativeLayout) bindings[1];
        this.mRootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The value -1 sets every bit until the constructor's invalidateAll writes 2.
     */
    private long mDirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding gets its pass right after this one's flags are cleared, since its
        // rebind requests are routed here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(noInternetLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here, so a caller checking this
        // binding sees the whole tree.
        if (noInternetLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is 2 where the other bindings in this document use 1. hasPendingBindings only
            // tests for nonzero, so its answer is the same either way.
            mDirtyFlags = 2;
        }
        // Invalidates the include as well, so both are dirty before the single rebind request
        // below.
        noInternetLayout.invalidateAll();
        requestRebind();
    }

}
