/*
 * Binds a status item layout to LottieItemBinding2. Seven ids fill slots 1 to 7 of the eight-slot
 * array from mapBindings, and slot 0, the root, becomes infoLayout. The constructor clears
 * infoLayout's tag, records the binding on the root and invalidates it. Since the layout has no
 * expressions, executeBindings only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public class StatusItemBinding extends LottieItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cardView, 1);
        sViewsWithIds.put(ResourceIds.itemLayout, 2);
        sViewsWithIds.put(ResourceIds.badgeImage, 3);
        sViewsWithIds.put(ResourceIds.overlay, 4);
        sViewsWithIds.put(ResourceIds.animation, 5);
        sViewsWithIds.put(ResourceIds.labelText, 6);
        sViewsWithIds.put(ResourceIds.thumbnail, 7);
    }

    private long mDirtyFlags = -1;

    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 covers slot 0 for the root plus slots 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: the itemLayout id in slot 2 goes first, the
        // cardView id in slot 1 second, and the root in slot 0 second to last.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (CardView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (LottieAnimationView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
        );

        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only flag bit; hasPendingBindings returns true while it is set.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
