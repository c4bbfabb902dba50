/*
 * Binds a range selection row to RangeBindingBase: a CrystalRangeSeekbar with start and end texts,
 * two action layouts and a divider. Seven slots are mapped, six by id plus the root LinearLayout
 * at 0. The root is kept here and untagged rather than passed on. The constructor invalidates
 * once, and with no variables executeBindings merely zeroes the dirty flag that hasPendingBindings
 * reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class RangeSeekBarBinding extends RangeBindingBase {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        // rangeStartText is slot 3 and rangeEndText is slot 2, and the super call passes 3 before
        // 2. So the start text precedes the end text in the base constructor even though its slot
        // number is higher.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.dividerView, 1);
        viewIdsToIndex.put(ResourceIds.rangeEndText, 2);
        viewIdsToIndex.put(ResourceIds.rangeStartText, 3);
        viewIdsToIndex.put(ResourceIds.rangeSeekbar, 4);
        viewIdsToIndex.put(ResourceIds.startActionLayout, 5);
        viewIdsToIndex.put(ResourceIds.endActionLayout, 6);
    }

    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1;

    public RangeSeekBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewIdsToIndex));
    }

    private RangeSeekBarBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (LinearLayout) objects[5], (LinearLayout) objects[6], (View) objects[1], (CrystalRangeSeekbar) objects[4], (TextView) objects[3], (TextView) objects[2]);
        this.mRootLayout = (LinearLayout) objects[0];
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
