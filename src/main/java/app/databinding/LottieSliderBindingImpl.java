/*
 * Resolves the slider layout into a LottieSliderBinding. mapBindings fills a four-slot array, with
 * the root RelativeLayout at slot 0 and, through viewIdMap, the pager, logo and animation at slots
 * 1 to 3. The private constructor passes slots 2, 3 and 1 in the superclass order and keeps the
 * root in a private field. The rebind methods share a synchronized dirtyFlags field that a binding
 * pass only clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public class LottieSliderBindingImpl extends LottieSliderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.sliderViewPager, 1);
        viewIdMap.put(ResourceIds.sliderImageLogo, 2);
        viewIdMap.put(ResourceIds.sliderLottieAnimation, 3);

    }

    // views
    private final RelativeLayout rootLayout;

    public LottieSliderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private LottieSliderBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (ViewPager2) bindings[1]
                );
        this
                .rootLayout = (RelativeLayout) bindings[0];
        this
                .rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field starts with every bit set, but the constructor's call to invalidateAll replaces
     * that with 0x1. As a result, a new binding reports pending work until its first
     * executeBindings.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
