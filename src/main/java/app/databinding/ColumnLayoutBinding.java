/*
 * Wires a layout of three column containers, a divider and a title text into TripleLayoutBinding,
 * with no bound variables. The public constructor builds a six-slot view array through
 * mapBindings. The private one casts each slot to its view type, keeps the root, and calls
 * invalidateAll so that a rebind is requested once. executeBindings only resets the dirty flag
 * that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ColumnLayoutBinding extends TripleLayoutBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        // The super call takes these slots out of id order: firstColumnLayout at 3 becomes
        // firstLayout, secondColumnLayout at 2 becomes secondLayout, and thirdColumnLayout at 4
        // becomes thirdLayout.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.dividerView, 1);
        viewIdsToIndex.put(ResourceIds.secondColumnLayout, 2);
        viewIdsToIndex.put(ResourceIds.firstColumnLayout, 3);
        viewIdsToIndex.put(ResourceIds.thirdColumnLayout, 4);
        viewIdsToIndex.put(ResourceIds.columnTitleText, 5);
    }

    private final LinearLayout mRootLayout;

    /**
     * Starts at -1, with every bit set, and the invalidateAll call in the constructor overwrites
     * it with 1.
     */
    private long mDirtyFlags = -1;

    public ColumnLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIdsToIndex));
    }

    private ColumnLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent,
                view,
                0,
                (LinearLayout) objects[3],
                (LinearLayout) objects[2],
                (LinearLayout) objects[4],
                (View) objects[1],
                (TextView) objects[5]);

        // Slot 0 is the root LinearLayout, which is not in the id map and is not passed to the
        // base class. Its tag is cleared once mapping is done.
        this.mRootLayout = (LinearLayout) objects[0];
        this.mRootLayout.setTag(null);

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
