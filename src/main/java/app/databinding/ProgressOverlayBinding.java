/*
 * Binds a layout of frames, linear layouts, a ProgressBar and three TextViews to GridBindingBase,
 * without any data variables. The public constructor maps eleven slots: ten by id, plus the root
 * FrameLayout at slot 0. The private one casts each slot, keeps and untags the root, attaches the
 * binding to the view and invalidates it. executeBindings only resets the flag, so the binding
 * reports pending work from invalidation until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ProgressOverlayBinding extends GridBindingBase {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        // The super call reads the slots in the order 10, 8, 9, 2, 3, 6, 5, 7, 4, 1. So
        // progressFrame is its first view argument and progressTitleText its last. A new id needs
        // both a slot here and a place in that list.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.progressTitleText, 1);
        viewIdsToIndex.put(ResourceIds.progressHeaderLayout, 2);
        viewIdsToIndex.put(ResourceIds.progressInfoLayout, 3);
        viewIdsToIndex.put(ResourceIds.progressStatusText, 4);
        viewIdsToIndex.put(ResourceIds.progressIndicator, 5);
        viewIdsToIndex.put(ResourceIds.progressMessageLayout, 6);
        viewIdsToIndex.put(ResourceIds.progressMessageText, 7);
        viewIdsToIndex.put(ResourceIds.progressContent, 8);
        viewIdsToIndex.put(ResourceIds.progressBody, 9);
        viewIdsToIndex.put(ResourceIds.progressFrame, 10);
    }

    private final FrameLayout mRootLayout;

    /**
     * -1 marks every bit dirty until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ProgressOverlayBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includes, viewIdsToIndex));
    }

    private ProgressOverlayBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent,
                view,
                0,
                (FrameLayout) objects[10],
                (FrameLayout) objects[8],
                (LinearLayout) objects[9],
                (LinearLayout) objects[2],
                (LinearLayout) objects[3],
                (LinearLayout) objects[6],
                (ProgressBar) objects[5],
                (TextView) objects[7],
                (TextView) objects[4],
                (TextView) objects[1]);
        this.mRootLayout = (FrameLayout) objects[0];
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
