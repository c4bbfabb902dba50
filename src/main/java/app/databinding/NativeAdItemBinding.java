/*
 * Concrete binding for a native ad list item. The ID table assigns fifteen ad views to slots 1 to
 * 15, and mapBindings fills a 16-slot array from the root. The private constructor casts each slot
 * and passes it to NativeAdBinding2 in that parent's parameter order, with the RelativeLayout in
 * slot 0 passed last. After that it clears the ad root's tag, tags the root with this binding and
 * schedules the first rebind. No variables are bound, so the three overrides manage one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;

public class NativeAdItemBinding extends NativeAdBinding2 {

    /**
     * There are no included layouts here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Covers slots 1 to 15. Slot 0 is the root and is not in this table.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.adCard, 1);
        viewsWithIds.put(ResourceIds.nativeAdView, 2);
        viewsWithIds.put(ResourceIds.adContentLayout, 3);
        viewsWithIds.put(ResourceIds.adMedia, 4);
        viewsWithIds.put(ResourceIds.adMediaLayout, 5);
        viewsWithIds.put(ResourceIds.adInfoLayout, 6);
        viewsWithIds.put(ResourceIds.adIcon, 7);
        viewsWithIds.put(ResourceIds.adHeaderLayout, 8);
        viewsWithIds.put(ResourceIds.adPrimaryText, 9);
        viewsWithIds.put(ResourceIds.adBodyText, 10);
        viewsWithIds.put(ResourceIds.adRatingBar, 11);
        viewsWithIds.put(ResourceIds.adHeadlineText, 12);
        viewsWithIds.put(ResourceIds.adSecondaryText, 13);
        viewsWithIds.put(ResourceIds.adCallToAction, 14);
        viewsWithIds.put(ResourceIds.adCallToActionCard, 15);
    }

    /**
     * The slot count of 16 must stay one above the highest index in viewsWithIds, which is 15.
     */
    public NativeAdItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16,
                        includes, viewsWithIds));
    }

    private NativeAdItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Casts must match both the view in each slot and the parent's parameter at that position.
        // For example, slot 14 is cast to Button and slot 15, the card around it, to CardView. A
        // mismatch throws ClassCastException during construction.
        super(
                bindingComponent,
                root,
                0,
                (com.google.android.gms.ads.nativead.MediaView) bindings[4],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[10],
                (android.widget.Button) bindings[14],
                (androidx.cardview.widget.CardView) bindings[15],
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.ImageView) bindings[7],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (com.google.android.gms.ads.nativead.NativeAdView) bindings[2],
                (android.widget.TextView) bindings[9],
                (android.widget.RatingBar) bindings[11],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[0]);
        // Clears the binding tag on the ad root so the view no longer carries it.
        this.adRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind. This comes after all setup
        // because the rebind may run on this object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step, since the layout has no expressions.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit (1) and then requests a rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
