package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

/**
 * Holds view references for this card layout. No variables are bound, so a binding pass only
 * clears the dirty flag.
 */
public class ConstraintCardBindingImpl extends LottieCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root ConstraintLayout, and ids take 1..6, so mapBindings needs a count of 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.animation_view, 1);
        sViewsWithIds.put(ResourceIds.card_footer, 2);
        sViewsWithIds.put(ResourceIds.card_progress, 3);
        sViewsWithIds.put(ResourceIds.card_content, 4);
        sViewsWithIds.put(ResourceIds.card_text, 5);
        sViewsWithIds.put(ResourceIds.card_view, 6);
    }

    /**
     * All bits are set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ConstraintCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConstraintCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to LottieCardBinding2's fields: cardView gets slot 6, contentLayout 4,
        // footerLayout 2, progressBar 3, animationView 1 and statusText 5.
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (LottieAnimationView) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Requested after leaving the lock, so the rebind isn't scheduled while holding the
        // monitor.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
