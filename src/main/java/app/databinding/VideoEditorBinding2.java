/*
 * Concrete binding for the video editor layout. It has 33 slots: slot 0 is the root, slot 1 is a
 * RelativeLayout hosting one included layout, slot 2 is that layout's binding, and slots 3 to 32
 * are views found by ID. The private constructor casts them all for VideoPlayerBinding, links the
 * included binding, keeps and untags the root, and clears one more layout's tag. It then tags the
 * root and invalidates. Afterwards, invalidateAll, hasPendingBindings and executeBindings act on
 * this binding and then on the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.IdRes;
import app.res.ResourceIds;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.welvanor.luv.luv_utils.warkiz.IndicatorSeekBar;

public class VideoEditorBinding2 extends VideoPlayerBinding {

    /**
     * Built in the static block with a single entry, so slot 2 is the only slot mapBindings fills
     * with a binding object instead of a view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized to 33 to match the slot count that the public constructor passes to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The view in slot 1 hosts the export layout, and its binding is stored in slot 2.
        includes.setIncludes(1,
                new String[]{"layout_export_video"},
                new int[]{2},
                new int[]{IdRes.layoutExportVideo});

        // Thirty IDs fill slots 3 to 32. Together with the root, the include host and the included
        // binding, that makes the 33 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.videoTopBar, 3);
        viewsWithIds.put(ResourceIds.videoTitleText, 4);
        viewsWithIds.put(ResourceIds.videoPlayerLayout, 5);
        viewsWithIds.put(ResourceIds.videoPlayIcon, 6);
        viewsWithIds.put(ResourceIds.videoPlayerView, 7);
        viewsWithIds.put(ResourceIds.videoProgressBar, 8);
        viewsWithIds.put(ResourceIds.videoControlsLayout, 9);
        viewsWithIds.put(ResourceIds.videoSeekLayout, 10);
        viewsWithIds.put(ResourceIds.videoDurationLayout, 11);
        viewsWithIds.put(ResourceIds.videoSpeedLayout, 12);
        viewsWithIds.put(ResourceIds.videoSpeedText, 13);
        viewsWithIds.put(ResourceIds.videoSpeedSeekBar, 14);
        viewsWithIds.put(ResourceIds.videoRangeLayout, 15);
        viewsWithIds.put(ResourceIds.videoRangeText, 16);
        viewsWithIds.put(ResourceIds.videoRangeSeekBar, 17);
        viewsWithIds.put(ResourceIds.videoStartText, 18);
        viewsWithIds.put(ResourceIds.videoEndText, 19);
        viewsWithIds.put(ResourceIds.videoExportButton, 20);
        viewsWithIds.put(ResourceIds.videoToolsLayout, 21);
        viewsWithIds.put(ResourceIds.videoCutLayout, 22);
        viewsWithIds.put(ResourceIds.videoCutIcon, 23);
        viewsWithIds.put(ResourceIds.videoCutText, 24);
        viewsWithIds.put(ResourceIds.videoMusicLayout, 25);
        viewsWithIds.put(ResourceIds.videoMusicIcon, 26);
        viewsWithIds.put(ResourceIds.videoMusicText, 27);
        viewsWithIds.put(ResourceIds.videoVolumeLayout, 28);
        viewsWithIds.put(ResourceIds.videoVolumeIcon, 29);
        viewsWithIds.put(ResourceIds.videoVolumeText, 30);
        viewsWithIds.put(ResourceIds.videoShareLayout, 31);
        viewsWithIds.put(ResourceIds.videoShareIcon, 32);
    }

    /**
     * Held here because VideoPlayerBinding receives no root-layout argument.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the binding reports pending work until the first bind
     * clears it.
     */
    private long dirtyFlags = -1L;

    /**
     * Adding a view by ID means a new slot of 33 or more, so this count and the IncludedLayouts
     * size must both grow with it.
     */
    public VideoEditorBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 33, includes, viewsWithIds));
    }

    /**
     * The view arguments mix many RelativeLayouts, TextViews and AppCompatImageViews. A wrong slot
     * index either throws ClassCastException or silently binds a view of the same type to the
     * wrong field.
     */
    private VideoEditorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // localFieldCount is 1, for the contained binding. Slot 2 is cast to
        // CircleProgressBinding and the rest to views, in the order the super constructor
        // declares.
        super(
                bindingComponent,
                root,
                1,
                (androidx.appcompat.widget.AppCompatButton) bindings[20],
                (android.widget.RelativeLayout) bindings[22],
                (IndicatorSeekBar) bindings[14],
                (android.widget.TextView) bindings[27],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[25],
                (android.widget.TextView) bindings[13],
                (android.widget.RelativeLayout) bindings[9],
                (androidx.appcompat.widget.AppCompatImageView) bindings[26],
                (androidx.appcompat.widget.AppCompatImageView) bindings[29],
                (androidx.appcompat.widget.AppCompatImageView) bindings[23],
                (androidx.appcompat.widget.AppCompatImageView) bindings[32],
                (android.widget.LinearLayout) bindings[21],
                (CircleProgressBinding) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[6],
                (android.widget.ProgressBar) bindings[8],
                (CrystalRangeSeekbar) bindings[17],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[31],
                (android.widget.TextView) bindings[30],
                (android.widget.RelativeLayout) bindings[15],
                (android.widget.RelativeLayout) bindings[28],
                (android.widget.TextView) bindings[16],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[4],
                (android.widget.RelativeLayout) bindings[3],
                (com.google.android.exoplayer2.ui.PlayerView) bindings[7],
                (android.widget.TextView) bindings[24],
                (android.widget.RelativeLayout) bindings[11]);
        // Links the included binding to this one before invalidateAll runs, so the cascade below
        // reaches a binding that already has this one as its container.
        this.setContainedBinding(this.includeToolbar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag.
        this.rootLayout.setTag(null);
        // Clears a second view's binding tag. This view is a field of VideoPlayerBinding and not
        // the root.
        this.layoutTrim.setTag(null);
        setRootTag(root);
        // Done last, because it schedules executeBindings on this fully built object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the included binding runs, so an invalidateAll that arrives during
            // that call sets the flag again and is not lost.
            dirtyFlags = 0L;
        }
        // Runs whatever the included binding has pending. This binding has no expressions of its
        // own.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    /**
     * Returns true if either this binding's own flag or the included binding has pending work.
     * Only the own flag is read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includeToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, the bit just above the single local field that the constructor passed
            // as localFieldCount 1.
            dirtyFlags = 2L;
        }
        // Invalidates the included binding too, so a full rebind also refreshes it before the
        // rebind of this binding is requested.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

}
