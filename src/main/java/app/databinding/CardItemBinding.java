/*
 * Binds a card item layout that has no data variables. The public constructor walks the inflated
 * views once and collects them into a twelve-slot array, and the private constructor casts each
 * slot into the matching base-class field. The dirty-flag methods then serve ViewDataBinding's
 * rebind cycle: invalidateAll marks work, requestRebind schedules it and executeBindings clears
 * the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public class CardItemBinding extends AbstractCardItemBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent because it holds the
     * root, which mapBindings finds by its tag instead of by an id.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cardPreview, 1);
        sViewsWithIds.put(ResourceIds.cardTextTitle, 2);
        sViewsWithIds.put(ResourceIds.cardAnimLoading, 3);
        sViewsWithIds.put(ResourceIds.cardPanelContent, 4);
        sViewsWithIds.put(ResourceIds.cardIconFirst, 5);
        sViewsWithIds.put(ResourceIds.cardTextDetail, 6);
        sViewsWithIds.put(ResourceIds.cardProgress, 7);
        sViewsWithIds.put(ResourceIds.cardLayoutRoot, 8);
        sViewsWithIds.put(ResourceIds.cardIconSecond, 9);
        sViewsWithIds.put(ResourceIds.cardTextSubtitle, 10);
        sViewsWithIds.put(ResourceIds.cardIconThird, 11);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true from the moment the object
     * exists, even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(
        final DataBindingComponent bindingComponent
        , final View root
    )
    {
        // mapBindings has to run inside the this(...) call because Java allows no statements
        // before a constructor call. The 12 is the array length, one more than the highest slot,
        // 11.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
        );
    }

    private CardItemBinding(
        final DataBindingComponent bindingComponent
        , final View root
        , final Object[] bindings
    )
    {
        // Slot numbers pick views by the put calls above. For example, cardLayoutRoot was put at
        // 8, so bindings[8] becomes layoutRoot, and slot 0, the root, becomes containerBody.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[0]
            , (CardView) bindings[1]
            , (LottieAnimationView) bindings[3]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
        );
        // containerBody is slot 0, the view mapBindings found by its tag, so that tag is cleared
        // once mapping is done.
        this.containerBody.setTag(null);
        setRootTag(root);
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
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
