/*
 * Binds a toolbar-and-list layout that has no data variables. The public constructor collects the
 * views into a seven-slot array through sViewsWithIds. The private constructor casts slots 1 to 6
 * into the base fields and keeps slot 0, the root LinearLayout, in a private field. The remaining
 * methods keep one dirty flag for ViewDataBinding's rebind cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

public class ToolbarListBinding extends AbstractToolbarListBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.listItems, 1);
        sViewsWithIds.put(ResourceIds.toolbar, 2);
        sViewsWithIds.put(ResourceIds.imageIcon, 3);
        // linearContainer at slot 4 ends up as containerMiddle through the cast order below.
        sViewsWithIds.put(ResourceIds.linearContainer, 4);
        sViewsWithIds.put(ResourceIds.listContainerBottom, 5);
        sViewsWithIds.put(ResourceIds.listContainerTop, 6);
    }

    private final LinearLayout mRootLayout;

    /**
     * -1L makes the binding count as pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ToolbarListBinding(
        final DataBindingComponent bindingComponent
        , final View root
    )
    {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private ToolbarListBinding(
        final DataBindingComponent bindingComponent
        , final View root
        , final Object[] bindings
    )
    {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set; it sets the flag to 1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        // Writing under the same lock that hasPendingBindings reads under keeps the 64-bit value
        // consistent across threads.
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
