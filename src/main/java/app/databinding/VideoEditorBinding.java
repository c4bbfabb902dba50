/*
 * Binds a video editor screen that combines a player, a range seekbar, a single seekbar, a
 * toolbar, many icons and two included layouts. Construction maps the hierarchy into 27 slots and
 * passes 26 cast slots to the MainScreenBinding constructor, with slots 2 and 3 passed as nested
 * bindings. It keeps slot 1 as the private root frame and registers the nested bindings through
 * setContainedBinding. The rebind methods then treat this binding and its two children as one
 * unit: invalidating, executing and polling for pending work reach all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalSeekbar;

import app.res.IdRes;
import app.res.ResourceIds;

public class VideoEditorBinding extends MainScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twenty-seven slots, numbered 0 to 26. Slot 0 is the tagged top view, slot 1 is
        // the frame that hosts the includes, slots 2 and 3 are the included bindings, and slots 4
        // to 26 are the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // both included layouts are placed inside the view at index 1
        sIncludes.setIncludes(1,
            new String[]{"layout_preview_controls", "layout_export_video"},
            new int[]{2, 3},
            new int[]{IdRes.layoutPreviewControls, IdRes.layoutExportVideo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 4);
        sViewsWithIds.put(ResourceIds.editorIconSecond, 5);
        sViewsWithIds.put(ResourceIds.editorCard, 6);
        sViewsWithIds.put(ResourceIds.constraintContainer, 7);
        sViewsWithIds.put(ResourceIds.cardContainer, 8);
        sViewsWithIds.put(ResourceIds.editorPlayer, 9);
        sViewsWithIds.put(ResourceIds.editorProgress, 10);
        sViewsWithIds.put(ResourceIds.editorView, 11);
        sViewsWithIds.put(ResourceIds.editorIconFirst, 12);
        sViewsWithIds.put(ResourceIds.editorIconSeventh, 13);
        sViewsWithIds.put(ResourceIds.editorRangeSeekbar, 14);
        sViewsWithIds.put(ResourceIds.editorSeekbar, 15);
        sViewsWithIds.put(ResourceIds.editorLinearLayout, 16);
        sViewsWithIds.put(ResourceIds.editorIconSixth, 17);
        sViewsWithIds.put(ResourceIds.editorIconEleventh, 18);
        sViewsWithIds.put(ResourceIds.editorIconTenth, 19);
        sViewsWithIds.put(ResourceIds.editorIconFifth, 20);
        sViewsWithIds.put(ResourceIds.editorIconFourth, 21);
        sViewsWithIds.put(ResourceIds.editorIconNinth, 22);
        sViewsWithIds.put(ResourceIds.editorIconEighth, 23);
        sViewsWithIds.put(ResourceIds.editorIconThird, 24);
        sViewsWithIds.put(ResourceIds.editorTextSecond, 25);
        sViewsWithIds.put(ResourceIds.editorTextFirst, 26);
    }

    /**
     * Slot 1, the FrameLayout that holds both included layouts; it is kept so its tag can be
     * cleared.
     */
    private final FrameLayout mRootFrame;

    private long mDirtyFlags = -1L;

    public VideoEditorBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private VideoEditorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 2 as localFieldCount. Slot 3 is cast to CircleProgressBinding and slot 2 to
        // SingleLayoutBinding. Slot 11 is cast only to View, so any view class satisfies it.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[7]
            , (CardView) bindings[6]
            , (CardView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[5]
            , (ImageView) bindings[24]
            , (ImageView) bindings[21]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (ImageView) bindings[13]
            , (ImageView) bindings[23]
            , (ImageView) bindings[22]
            , (ImageView) bindings[19]
            , (ImageView) bindings[18]
            , (CircleProgressBinding) bindings[3]
            , (StyledPlayerView) bindings[9]
            , (SingleLayoutBinding) bindings[2]
            , (ProgressBar) bindings[10]
            , (LinearLayout) bindings[0]
            , (CrystalRangeSeekbar) bindings[14]
            , (CrystalSeekbar) bindings[15]
            , (Toolbar) bindings[4]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[16]
            , (View) bindings[11]
            );
        // controlsInclude and toolbarInclude are base-class fields; linking each one to this
        // parent makes its requestRebind call go through this binding.
        this.setContainedBinding(this.controlsInclude);
        this.mRootFrame = (FrameLayout) bindings[1];
        this.mRootFrame.setTag(null);
        this.setContainedBinding(this.toolbarInclude);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Called after both children are linked, so their invalidateAll calls already route rebind
        // requests to this parent.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The child passes run after the flag is cleared and outside the lock, toolbar first and
        // controls second.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.controlsInclude);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding's own flag can be zero while a child still has work, so both children are
        // polled.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.controlsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 4L, as MainTabsBinding does; any nonzero value counts as pending.
            mDirtyFlags = 4L;
        }
        this.toolbarInclude.invalidateAll();
        this.controlsInclude.invalidateAll();
        // Scheduling comes after both children are marked, so the next pass finds all three dirty.
        requestRebind();
    }

}
