/*
 * Binds a video item: a player view with header, thumbnail and overlay images, a shade view,
 * loading and buffering progress bars, title, subtitle and time texts, and its container layouts.
 * The constructor maps 14 slots, casts slots 1 to 13 into the parent's parameter order and keeps
 * slot 0 as its root. The bind methods only drive a dirty flag, since no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.R;

public class VideoItemBinding extends PlayerLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Entries are listed out of slot order, which does not matter because SparseIntArray sorts
        // keys by id. The slots used are 1 to 13, each once.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shade_view, 7);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.player_layout, 3);
        sViewsWithIds.put(R.id.thumb_image, 8);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.subtitle_text, 13);
        sViewsWithIds.put(R.id.overlay_image, 6);
        sViewsWithIds.put(R.id.player_view, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.buffer_progress, 11);
        sViewsWithIds.put(R.id.time_text, 10);
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.list_layout, 9);
    }

    // views

    @NonNull

    private final RelativeLayout mboundView0;

    /**
     * Every bit is set, so hasPendingBindings stays true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot (13), with slot 0 left for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor's parameters: for example, the player view (slot 4)
        // is first and the shade view (slot 7) is last.
        super(bindingComponent, root, 0
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[7]
        );
        // The root from slot 0 is kept here, not passed up, and its tag is cleared next.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass that clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, executing only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while the flag is nonzero: -1 before the first pass, or 1 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 under the shared lock, then queues executeBindings through
            // requestRebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
