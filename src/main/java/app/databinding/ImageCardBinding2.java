/*
 * Binds an image card row to ImageRowBindingBase: one CardView, three ImageViews and a title
 * TextView, tracked by a single dirty flag. Views are found by id into a six-slot array, and the
 * root LinearLayout in slot 0 stays private to this class. The constructor clears the root's
 * mapping tag, tags the root view with the binding and calls invalidateAll. invalidateAll sets the
 * flag to 1 and requests a rebind, and executeBindings sets the flag back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ImageCardBinding2 extends ImageRowBindingBase {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        viewIdsToIndex = new SparseIntArray();
        // The super call takes the image slots in the order 4, 3, 2. So cardBackground comes
        // before cardImage and cardIcon in the base constructor, the reverse of their slot order.
        viewIdsToIndex.put(ResourceIds.imageCard, 1);
        viewIdsToIndex.put(ResourceIds.cardIcon, 2);
        viewIdsToIndex.put(ResourceIds.cardImage, 3);
        viewIdsToIndex.put(ResourceIds.cardBackground, 4);
        viewIdsToIndex.put(ResourceIds.cardTitle, 5);
    }

    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1;

    public ImageCardBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIdsToIndex));
    }

    private ImageCardBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent,
                view,
                0,
                (CardView) objects[1],
                (ImageView) objects[4],
                (ImageView) objects[3],
                (ImageView) objects[2],
                (TextView) objects[5]);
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
