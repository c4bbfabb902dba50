/*
 * Binds a video screen layout with a player view, a Lottie animation, share, download, back and
 * menu images, and one included layout. The static tables put the include's binding in slot 2,
 * under the view in slot 1, and nineteen ids in slots 3 to 21. The constructor passes these to
 * LottieCardBinding3, keeps slots 0 and 1 as topLayout and bottomLayout, and registers the
 * included binding as a child. invalidateAll, hasPendingBindings and executeBindings each handle
 * this binding's mDirtyFlags first and then the included binding, so the two are refreshed
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoScreenBinding extends LottieCardBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 22 equals the mapBindings array size. setIncludes with index 1 says the view in
        // slot 1, kept as bottomLayout, hosts layout_no_internet, whose binding is stored in slot
        // 2 and cast to SmallCardBindingBase below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[] { "layout_no_internet" }, new int[] { 2 }, new int[] { IdRes.resLayoutNoInternet });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.videoFrame, 3);
        sViewsWithIds.put(ResourceIds.videoLayout, 4);
        sViewsWithIds.put(ResourceIds.videoCard, 5);
        sViewsWithIds.put(ResourceIds.playerView, 6);
        sViewsWithIds.put(ResourceIds.badgeImage, 7);
        sViewsWithIds.put(ResourceIds.videoShade, 8);
        sViewsWithIds.put(ResourceIds.playImage, 9);
        sViewsWithIds.put(ResourceIds.videoProgress, 10);
        sViewsWithIds.put(ResourceIds.actionsRow, 11);
        sViewsWithIds.put(ResourceIds.shareRow, 12);
        sViewsWithIds.put(ResourceIds.shareImage, 13);
        sViewsWithIds.put(ResourceIds.downloadRow, 14);
        sViewsWithIds.put(ResourceIds.downloadImage, 15);
        sViewsWithIds.put(ResourceIds.backImage, 16);
        sViewsWithIds.put(ResourceIds.likeRow, 17);
        sViewsWithIds.put(ResourceIds.likeAnimation, 18);
        sViewsWithIds.put(ResourceIds.menuImage, 19);
        sViewsWithIds.put(ResourceIds.videoTitleText, 20);
        sViewsWithIds.put(ResourceIds.videoTopBar, 21);
    }

    private long mDirtyFlags = -1;
    private final RelativeLayout topLayout;
    private final RelativeLayout bottomLayout;

    public VideoScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is slot 0 for the root, slot 1 for the include host, slot 2 for the included binding
        // and slots 3 to 21 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private VideoScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves bit 0 for the included binding, so the refresh bit in
        // invalidateAll() is bit 1, value 2.
        super(
                bindingComponent, root, 1
                , (ConstraintLayout) bindings[4]
                , (CardView) bindings[5]
                , (PlayerView) bindings[6]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (ImageView) bindings[9]
                , (LottieAnimationView) bindings[18]
                , (ImageView) bindings[15]
                , (ImageView) bindings[13]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[11]
                , (SmallCardBindingBase) bindings[2]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[12]
                , (ProgressBar) bindings[10]
                , (FrameLayout) bindings[3]
                , (RelativeLayout) bindings[21]
                , (TextView) bindings[20]
                , (View) bindings[8]

        );
        // Registering the child before invalidateAll means its rebind requests are routed through
        // this binding when that call invalidates it.
        setContainedBinding(this.connectionProblemBinding);

        // Slots 0 and 1 are not passed to the parent, so they are kept here, and their tags are
        // cleared like the other bound views.
        topLayout = (RelativeLayout) bindings[0];
        topLayout.setTag(null);
        bottomLayout = (RelativeLayout) bindings[1];
        bottomLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included binding's pending bindings run in the same pass, after this binding's flag
        // is cleared.
        executeBindingsOn(connectionProblemBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding counts as pending here even when this binding's own flag is 0.
        if (connectionProblemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The included binding is reset too, so both stay dirty until executeBindings() runs them.
        connectionProblemBinding.invalidateAll();
        requestRebind();
    }


}
