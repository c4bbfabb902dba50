/*
 * Binds a small card layout that has no data variables: it maps views by id into an array, hands
 * them to SmallCardBindingBase, and tracks only whether a rebind is pending. The public
 * constructor does the mapping and the private one stores the views and calls invalidateAll.
 * invalidateAll schedules executeBindings, which just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class CardTextBinding extends SmallCardBindingBase {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        // Slot numbers are array positions: cardText lands in objects[1] and textCard in
        // objects[2], and slot 0 holds the root, so mapBindings is asked for a size of 3.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.cardText, 1);
        viewIdsToIndex.put(ResourceIds.textCard, 2);
    }

    private long mDirtyFlags = -1;

    public CardTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewIdsToIndex));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent,
                view,
                0,
                (CardView) objects[2],
                (LinearLayout) objects[0],
                (TextView) objects[1]);
        this.layoutBody.setTag(null);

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
