/*
 * Connects a layout of three Lottie animation views and three text views inside a ConstraintLayout
 * root to the binding class it extends. The public constructor scans the inflated tree once with
 * mapBindings, and the private one casts each array slot to its view type before handing it to
 * super. No variables are bound, so the dirty flag only records that a pass is owed: invalidateAll
 * raises it and schedules a rebind, executeBindings lowers it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public  class AnimationBinding extends LottieTripleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is kept
     * for the root, so the six ids fill slots 1 to 6 and the array needs 7 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.firstAnimation, 1);
        sViewsWithIds.put(ResourceIds.firstAnimationText, 2);
        sViewsWithIds.put(ResourceIds.secondAnimation, 3);
        sViewsWithIds.put(ResourceIds.secondAnimationText, 4);
        sViewsWithIds.put(ResourceIds.thirdAnimation, 5);
        sViewsWithIds.put(ResourceIds.thirdAnimationText, 6);
    }
    /**
     * Starting at -1 sets every bit, so the binding reads as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    // bind
    public AnimationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach super in its parameter order rather than slot order: the three animations
        // (1, 3, 5) come first, then the three texts (2, 4, 6).
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            , (LottieAnimationView) bindings[3]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag has done its job once mapBindings has located the view, so it is
        // cleared before setRootTag marks the root for this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // initial state
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
