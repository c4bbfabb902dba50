/*
 * Binds an edit form layout that has no data variables. The public constructor gathers the
 * inflated views into a sixteen-slot array keyed by sViewsWithIds. The private constructor casts
 * fifteen slots into the base class's public fields and keeps slot 0, the root RelativeLayout,
 * privately. invalidateAll, executeBindings and hasPendingBindings share one dirty-flag value that
 * is guarded by the object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class EditFormBinding extends AbstractEditFormBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot assignment here decides which base field each view lands in. Shared ids such as
     * imageIcon, linearPanel and linearContainer are routed to iconFifth, containerRight and
     * layoutHeader by the casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(ResourceIds.formLayoutFooter, 1);
        sViewsWithIds.put(ResourceIds.imageIcon, 2);
        sViewsWithIds.put(ResourceIds.formIconSixth, 3);
        sViewsWithIds.put(ResourceIds.formInputTitle, 4);
        sViewsWithIds.put(ResourceIds.formInputDescription, 5);
        sViewsWithIds.put(ResourceIds.formContainerLeft, 6);
        sViewsWithIds.put(ResourceIds.formPanelTop, 7);
        sViewsWithIds.put(ResourceIds.formPanelBottom, 8);
        sViewsWithIds.put(ResourceIds.formIconSecond, 9);
        sViewsWithIds.put(ResourceIds.formIconFourth, 10);
        sViewsWithIds.put(ResourceIds.formIconThird, 11);
        sViewsWithIds.put(ResourceIds.formIconFirst, 12);
        sViewsWithIds.put(ResourceIds.linearPanel, 13);
        sViewsWithIds.put(ResourceIds.dividerView, 14);
        sViewsWithIds.put(ResourceIds.linearContainer, 15);
    }

    /**
     * Root view at slot 0. The base class exposes no field for it, and here it is used only to
     * clear its tag.
     */
    private final RelativeLayout mRootContainer;

    private long mDirtyFlags = -1L;

    public EditFormBinding(
        final DataBindingComponent bindingComponent
        , final View root
    )
    {
        // Sixteen covers slots 0 through 15.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds)
        );
    }

    private EditFormBinding(
        final DataBindingComponent bindingComponent
        , final View root
        , final Object[] bindings
    )
    {
        // Each cast must match the view's real class or construction fails with a
        // ClassCastException; slot 14 is cast only to View, so any view type fits the divider.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (View) bindings[14]
        );
        this.mRootContainer = (RelativeLayout) bindings[0];
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // No expressions are bound, so a rebind pass only resets the flag.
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
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
