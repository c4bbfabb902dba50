/*
 * Resolves the rating layout into a RatingBinding. mapBindings walks the root once and fills a
 * seven-slot array: slot 0 holds the root FrameLayout, and slots 1 to 6 hold the ids listed in
 * viewIdMap. The private constructor casts each slot to the type the superclass expects. The
 * rebind methods share dirtyFlags under synchronization, and a binding pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.ScaleRatingBar;

import app.res.ResourceIds;

public class RatingBindingImpl extends RatingBinding {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.ratingLayout, 1);
        // Slot 2 becomes titleText, 3 ratingValue, 5 ratingHint and 6 ratingLabel. These four
        // TextView slots must keep matching the casts below, or the wrong text view is wired.
        viewIdMap.put(ResourceIds.ratingTitleText, 2);
        viewIdMap.put(ResourceIds.ratingValue, 3);
        viewIdMap.put(ResourceIds.ratingBar, 4);
        viewIdMap.put(ResourceIds.ratingHint, 5);
        viewIdMap.put(ResourceIds.ratingLabel, 6);

    }

    public RatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private RatingBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (FrameLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (ScaleRatingBar) bindings[4]
                , (TextView) bindings[5]
                );
        // Slot 0 went to ratingContainer, so this clears the binding tag on the layout root before
        // setRootTag records this binding there.
        this
                .ratingContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
