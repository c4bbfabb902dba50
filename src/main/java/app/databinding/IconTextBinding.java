/*
 * Maps an icon row layout into AppCompatImageBinding. Slots 1 to 4 come from ids, and slot 0 is
 * the RelativeLayout root, which also becomes the base class's rootLayout. Construction clears the
 * root's mapping tag, attaches this binding to the view and invalidates it. With no variables,
 * executeBindings only zeroes the flag that hasPendingBindings tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class IconTextBinding extends AppCompatImageBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        // iconImage, iconTitle and iconSubtitle line up with the base constructor's iconView,
        // titleText and subtitleText. The view at actionIcon (slot 4) must be an
        // AppCompatImageView, or the cast throws.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.iconImage, 1);
        viewIdsToIndex.put(ResourceIds.iconTitle, 2);
        viewIdsToIndex.put(ResourceIds.iconSubtitle, 3);
        viewIdsToIndex.put(ResourceIds.actionIcon, 4);
    }


    private long mDirtyFlags = -1;

    public IconTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdsToIndex));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {

        super(bindingComponent,
                view,
                0,
                (ImageView) objects[1],
                (TextView) objects[2],
                (TextView) objects[3],
                (RelativeLayout) objects[0],
                (AppCompatImageView) objects[4]);

        // rootLayout is the same object as objects[0], so clearing its tag clears the root's
        // mapping tag.
        this.rootLayout.setTag(null);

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
