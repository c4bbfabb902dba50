/*
 * Connects the game menu layout to the view fields of ImageRowBinding4, as data binding does for a
 * layout without variables. mapBindings fills a four-slot array: slot 0 is the root, and slots 1
 * to 3 come from the ids registered below. The dirty flag only records whether a bind is pending,
 * since executeBindings has nothing to set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

/**
 * Binds the game menu screen: two icons and the row of mode buttons. No variables are bound.
 */
public class ActivityOfflineGameMenuBinding extends ImageRowBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. These slot numbers must
     * match the indexes the private constructor casts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.leftIcon, 1);
        sViewsWithIds.put(ResourceIds.rightIcon, 2);
        sViewsWithIds.put(ResourceIds.buttonRow, 3);
    }
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityOfflineGameMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOfflineGameMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a bind as pending right away, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to apply, so only the flag is cleared.
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
