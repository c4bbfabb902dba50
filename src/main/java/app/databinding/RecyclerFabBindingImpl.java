/*
 * Binds the list screen layout in one mapBindings pass over six slots. The root RelativeLayout
 * sits in slot 0 and is kept privately, while five id'd views in slots 1 to 5 are cast into the
 * base fields. A dirty-flag word, set by invalidateAll and cleared by executeBindings, answers
 * hasPendingBindings. The layout has no expressions, so a binding pass changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIds;

public class RecyclerFabBindingImpl extends RecyclerFabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers and the casts in the private constructor must stay in step; for
        // example, itemList is slot 1 and addButton is slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.itemList, 1);
        sViewsWithIds.put(ResourceIds.loadingBar, 2);
        sViewsWithIds.put(ResourceIds.addButton, 3);
        sViewsWithIds.put(ResourceIds.actionsLayout, 4);
        sViewsWithIds.put(ResourceIds.emptyText, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public RecyclerFabBindingImpl(@NonNull androidx.databinding.DataBindingComponent name, @NonNull View root) {
        // Six is the root slot plus the five id entries.
        this(name, root, mapBindings(name, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerFabBindingImpl(androidx.databinding.DataBindingComponent name, View root, Object[] bindings) {
        super(name, root, 0
            , (FloatingActionButton) bindings[3]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then links this binding to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Field initializers run after super(), so this -1 is replaced by 1 in the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings, which resets the flags to 0.
        requestRebind();
    }

}
