/*
 * Binds a native ad card. The public constructor maps the inflated layout into a 21-slot array.
 * The private constructor casts every slot, including the root at slot 0, into the constructor of
 * the NativeAdBinding base class, which receives the ads SDK's NativeAdView and MediaView along
 * with texts, an icon, a rating bar and a button. There are no variables or includes, so the
 * rebind methods only set and clear a single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.luv.luv_utils.LuvRoundRectCornerImageView;

import app.res.ResourceIds;

public class NativeAdCardBinding extends NativeAdBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(ResourceIds.constraintContainer, 1);
        sViewsWithIds.put(ResourceIds.cardContainer, 2);
        sViewsWithIds.put(ResourceIds.nativeAdView, 3);
        sViewsWithIds.put(ResourceIds.adPanelFourth, 4);
        sViewsWithIds.put(ResourceIds.adMedia, 5);
        sViewsWithIds.put(ResourceIds.adLayoutFirst, 6);
        sViewsWithIds.put(ResourceIds.adLayoutSecond, 7);
        sViewsWithIds.put(ResourceIds.adTextFourth, 8);
        sViewsWithIds.put(ResourceIds.adTextFifth, 9);
        sViewsWithIds.put(ResourceIds.adPanelSecond, 10);
        sViewsWithIds.put(ResourceIds.adIcon, 11);
        sViewsWithIds.put(ResourceIds.adTextThird, 12);
        sViewsWithIds.put(ResourceIds.adPanelFirst, 13);
        sViewsWithIds.put(ResourceIds.adRating, 14);
        sViewsWithIds.put(ResourceIds.adTextSecond, 15);
        sViewsWithIds.put(ResourceIds.adTextFirst, 16);
        sViewsWithIds.put(ResourceIds.adPanelThird, 17);
        sViewsWithIds.put(ResourceIds.adConstraintLayout, 18);
        sViewsWithIds.put(ResourceIds.adPanelFifth, 19);
        sViewsWithIds.put(ResourceIds.adButton, 20);
    }

    /**
     * Starts as -1L, with every bit set, so a newly built binding reports pending bindings until
     * its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NativeAdCardBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is one past the highest slot, 20, which is used for the button id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private NativeAdCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 16 goes
        // first and slot 0, the RelativeLayout root, goes sixteenth. A wrong cast here throws a
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[13]
            , (Button) bindings[20]
            , (TextView) bindings[12]
            , (LuvRoundRectCornerImageView) bindings[11]
            , (MediaView) bindings[5]
            , (TextView) bindings[8]
            , (RatingBar) bindings[14]
            , (TextView) bindings[9]
            , (NativeAdView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (CardView) bindings[2]
            , (ConstraintLayout) bindings[18]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[19]
            );
        // leftLayout is a base-class field; its tag is cleared once mapping has finished.
        this.leftLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
