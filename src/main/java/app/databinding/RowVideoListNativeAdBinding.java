/*
 * Maps the video list's native ad row into the twenty view fields of NativeAdBinding3. mapBindings
 * fills a 21-slot array: slot 0 is the root FrameLayout, and each id registered below lands in its
 * slot. The private constructor hands those slots to the superclass in the order of its
 * parameters, which differs from slot order. The only state is a flag marking a bind as pending
 * until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvanor.luv.luv_utils.LuvRoundRectCornerImageView;

import app.res.ResourceIds;

/**
 * Binds the native ad row of the video list. No variables are bound.
 */
public class RowVideoListNativeAdBinding extends NativeAdBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the layout, not the superclass's parameter order. Changing one here
     * means changing the matching cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.nativeAdView, 1);
        sViewsWithIds.put(ResourceIds.adCard, 2);
        sViewsWithIds.put(ResourceIds.headerLayout, 3);
        sViewsWithIds.put(ResourceIds.rowOne, 4);
        sViewsWithIds.put(ResourceIds.iconImage, 5);
        sViewsWithIds.put(ResourceIds.roundIcon, 6);
        sViewsWithIds.put(ResourceIds.rowTwo, 7);
        sViewsWithIds.put(ResourceIds.headlineText, 8);
        sViewsWithIds.put(ResourceIds.advertiserText, 9);
        sViewsWithIds.put(ResourceIds.starsLayout, 10);
        sViewsWithIds.put(ResourceIds.ratingBar, 11);
        sViewsWithIds.put(ResourceIds.rowThree, 12);
        sViewsWithIds.put(ResourceIds.bodyText, 13);
        sViewsWithIds.put(ResourceIds.rowFour, 14);
        sViewsWithIds.put(ResourceIds.mediaView, 15);
        sViewsWithIds.put(ResourceIds.footerLayout, 16);
        sViewsWithIds.put(ResourceIds.rowFive, 17);
        sViewsWithIds.put(ResourceIds.priceText, 18);
        sViewsWithIds.put(ResourceIds.storeText, 19);
        sViewsWithIds.put(ResourceIds.callToActionButton, 20);
    }
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RowVideoListNativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root plus twenty id-mapped views, the highest at slot 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RowVideoListNativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by number, and the superclass pairs arguments only by position.
        // For example, headlineText is registered at slot 8, so bindings[8] goes first, and the
        // call-to-action button at slot 20 goes third. A cast to the wrong view type throws
        // ClassCastException when the binding is constructed.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (Button) bindings[20]
            , (TextView) bindings[9]
            , (LuvRoundRectCornerImageView) bindings[5]
            , (MediaView) bindings[15]
            , (TextView) bindings[19]
            , (RatingBar) bindings[11]
            , (TextView) bindings[18]
            , (NativeAdView) bindings[1]
            , (CardView) bindings[2]
            , (RoundedImageView) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[17]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Asks for a rebind after marking the flag. executeBindings then clears the flag without
        // touching any view.
        requestRebind();
    }
}
