/*
 * Binds a layout built around a ViewPager2 and a LottieAnimationView to PagerLottieBinding, with
 * no data variables. The public constructor maps eight slots: seven by id, plus the root
 * RelativeLayout at 0. The private one casts each slot to its view type, clears the root's tag and
 * keeps the root privately, attaches the binding to the root view and invalidates it.
 * executeBindings only clears the dirty flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;

public class ViewPagerBinding2 extends PagerLottieBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        viewIdsToIndex = new SparseIntArray();

        // In the super call below, adContainer (6) becomes containerLayout, indicatorLayout (7)
        // becomes infoLayout, adLayout (4) becomes controlsLayout and adPlaceholder (5) becomes
        // divider. The base field names therefore differ from these ids.
        viewIdsToIndex.put(ResourceIds.viewPager, 1);
        viewIdsToIndex.put(ResourceIds.closeImage, 2);
        viewIdsToIndex.put(ResourceIds.lottieAnimation, 3);
        viewIdsToIndex.put(ResourceIds.adLayout, 4);
        viewIdsToIndex.put(ResourceIds.adPlaceholder, 5);
        viewIdsToIndex.put(ResourceIds.adContainer, 6);
        viewIdsToIndex.put(ResourceIds.indicatorLayout, 7);
    }

    private final RelativeLayout mRootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public ViewPagerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdsToIndex));
    }

    private ViewPagerBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {

        super(bindingComponent,
                view,
                0,
                (LinearLayout) objects[6],
                (ImageView) objects[2],
                (LottieAnimationView) objects[3],
                (LinearLayout) objects[7],
                (LinearLayout) objects[4],
                (View) objects[5],
                (ViewPager2) objects[1]);

        this.mRootLayout = (RelativeLayout) objects[0];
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
