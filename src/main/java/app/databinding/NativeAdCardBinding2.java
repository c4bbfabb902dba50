/*
 * Binds the ad card layout to AdLayoutBinding. Twelve ids map to slots 1 to 12, and mapBindings
 * fills a thirteen-slot array whose slot 0 is the root. The constructor casts each entry into the
 * parent's parameter order, and the root becomes actionsLayout. Its tag is cleared before the
 * binding is stored on the root and marked dirty. There are no expressions, so executeBindings
 * only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class NativeAdCardBinding2 extends AdLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.adCard, 1);
        sViewsWithIds.put(ResourceIds.adFooterLayout, 2);
        sViewsWithIds.put(ResourceIds.adTitleText, 3);
        sViewsWithIds.put(ResourceIds.adCtaText, 4);
        sViewsWithIds.put(ResourceIds.mediaCard, 5);
        sViewsWithIds.put(ResourceIds.adBodyText, 6);
        sViewsWithIds.put(ResourceIds.titleRow, 7);
        sViewsWithIds.put(ResourceIds.adPriceText, 8);
        sViewsWithIds.put(ResourceIds.separator, 9);
        sViewsWithIds.put(ResourceIds.imageFrame, 10);
        sViewsWithIds.put(ResourceIds.adBodyLayout, 11);
        sViewsWithIds.put(ResourceIds.iconFrame, 12);
    }

    private long mDirtyFlags = -1;

    public NativeAdCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NativeAdCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor, not slot order. For example, slot 12, the
        // iconFrame id, comes first and slot 0 sixth, so a new view has to go in at matching
        // positions in both classes.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[12]
                , (CardView) bindings[5]
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (CardView) bindings[1]
                , (View) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );

        // This runs after super returns because actionsLayout is only assigned there.
        this.actionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until executeBindings next runs, since invalidateAll sets
        // the flag to 1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
