/*
 * Binds a card layout to CardContentBindingBase, with no bound variables: a ConstraintLayout, a
 * CardView, an info LinearLayout, two ImageViews and the root RelativeLayout. The root from slot 0
 * goes to the base class instead of a private field. The constructor clears the tag on the
 * inherited relativeContent view, attaches the binding to the root and invalidates it once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ThumbnailCardBinding extends CardContentBindingBase {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        viewIdsToIndex = new SparseIntArray();
        // thumbnailImage at 4 and thumbnailOverlay at 5 are the first two view arguments of the
        // super call, while the root at slot 0 is the last.
        viewIdsToIndex.put(ResourceIds.contentLayout, 1);
        viewIdsToIndex.put(ResourceIds.contentCard, 2);
        viewIdsToIndex.put(ResourceIds.contentInfoLayout, 3);
        viewIdsToIndex.put(ResourceIds.thumbnailImage, 4);
        viewIdsToIndex.put(ResourceIds.thumbnailOverlay, 5);
    }

    /**
     * Starts at -1, invalidateAll sets it to 1, and executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    public ThumbnailCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIdsToIndex));
    }

    private ThumbnailCardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent,
                view,
                0,
                (ImageView) objects[4],
                (ImageView) objects[5],
                (ConstraintLayout) objects[1],
                (LinearLayout) objects[3],
                (CardView) objects[2],
                (RelativeLayout) objects[0]);
        this.relativeContent.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        requestRebind();
    }

}
