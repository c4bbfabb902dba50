package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

/**
 * Holds view references for this layout. No variables are bound, so a binding pass only clears the
 * dirty flag.
 */
public class FrameItemBindingImpl extends DateTimePickerLayout {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and ids take 1..10. Each index must stay below the count 11 given to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.title_text, 1);
        sViewsWithIds.put(ResourceIds.content_layout, 2);
        sViewsWithIds.put(ResourceIds.progress_layout, 3);
        sViewsWithIds.put(ResourceIds.progress_text, 4);
        sViewsWithIds.put(ResourceIds.progress_indicator, 5);
        sViewsWithIds.put(ResourceIds.status_layout, 6);
        sViewsWithIds.put(ResourceIds.status_text, 7);
        sViewsWithIds.put(ResourceIds.button_frame, 8);
        sViewsWithIds.put(ResourceIds.button_layout, 9);
        sViewsWithIds.put(ResourceIds.ad_frame, 10);
    }

    /**
     * All bits are set, so a pending binding is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public FrameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FrameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DateTimePickerLayout's parameter order, not slot order. A cast throws
        // ClassCastException if a view's type changes in the layout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Cleared before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 1L;
        }
        // Scheduled outside the lock, so the monitor isn't held while the rebind is requested.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
