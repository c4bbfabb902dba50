/*
 * Binds the export video screen, passing twenty-two views found by id and two included layouts to
 * FeedItemBindingBase. Construction maps a 26-slot array, registers both included bindings as
 * contained, clears the tags on the root and on the include parent, and invalidates everything.
 * executeBindings, hasPendingBindings and invalidateAll each also act on includedLoading and
 * includedToolbar. As a result the nested layouts are refreshed, queried and invalidated together
 * with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes;
import app.res.ResourceIds;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import pl.droidsonroids.gif.GifImageView;

public class ExportVideoBinding extends FeedItemBindingBase {

    /**
     * Sized 26 to match the array passed to mapBindings; only slot 1 declares includes.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(26);
    private static final SparseIntArray viewIdsToIndex;

    static {
        // Inside the view at slot 1, layout_preview_controls is inflated into slot 2 and
        // layout_export_video into slot 3. Those slots hold binding objects rather than views,
        // which is why objects[2] is cast to SingleLayoutBinding and objects[3] to
        // CircleProgressBinding.
        includes.setIncludes(1, new String[]{"layout_preview_controls", "layout_export_video"}, new int[]{2, 3}, new int[]{IdRes.layout_preview_controls, IdRes.layout_export_video});
        // Ids fill slots 4 to 25. Slots 0 to 3 come from the root, the include parent and the two
        // includes.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.toolbar, 4);
        viewIdsToIndex.put(ResourceIds.toolbarImage, 5);
        viewIdsToIndex.put(ResourceIds.headerLayout, 6);
        viewIdsToIndex.put(ResourceIds.exportTitleText, 7);
        viewIdsToIndex.put(ResourceIds.headerContainer, 8);
        viewIdsToIndex.put(ResourceIds.previewContainer, 9);
        viewIdsToIndex.put(ResourceIds.previewGif, 10);
        viewIdsToIndex.put(ResourceIds.playerCard, 11);
        viewIdsToIndex.put(ResourceIds.contentLayout, 12);
        viewIdsToIndex.put(ResourceIds.contentCard, 13);
        viewIdsToIndex.put(ResourceIds.playerView, 14);
        viewIdsToIndex.put(ResourceIds.progressBar, 15);
        viewIdsToIndex.put(ResourceIds.overlayView, 16);
        viewIdsToIndex.put(ResourceIds.actionImage, 17);
        viewIdsToIndex.put(ResourceIds.bottomContainer, 18);
        viewIdsToIndex.put(ResourceIds.middleContainer, 19);
        viewIdsToIndex.put(ResourceIds.loadingGif, 20);
        viewIdsToIndex.put(ResourceIds.recyclerView, 21);
        viewIdsToIndex.put(ResourceIds.adLayout, 22);
        viewIdsToIndex.put(ResourceIds.adPlaceholder, 23);
        viewIdsToIndex.put(ResourceIds.adContainer, 24);
        viewIdsToIndex.put(ResourceIds.nativeAdTemplate, 25);
    }

    /**
     * Begins at -1, and the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;

    private final FrameLayout mContainer;

    private final RelativeLayout mRootLayout;

    public ExportVideoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 26, includes, viewIdsToIndex));
    }

    private ExportVideoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Passes a local field count of 2, where the other concrete bindings in this package pass
        // 0.
        super(bindingComponent,
                view,
                2,
                (LinearLayout) objects[24],
                (ConstraintLayout) objects[12],
                (CardView) objects[11],
                (CardView) objects[13],
                (PlayerView) objects[14],
                (ImageView) objects[17],
                (ImageView) objects[5],
                (RelativeLayout) objects[8],
                (LinearLayout) objects[6],
                (CircleProgressBinding) objects[3],
                (LinearLayout) objects[22],
                (LuvTemplateView) objects[25],
                (SingleLayoutBinding) objects[2],
                (ProgressBar) objects[15],
                (RelativeLayout) objects[19],
                (RelativeLayout) objects[9],
                (RelativeLayout) objects[18],
                (RecyclerView) objects[21],
                (View) objects[23],
                (Toolbar) objects[4],
                (TextView) objects[7],
                (View) objects[16],
                (GifImageView) objects[20],
                (GifImageView) objects[10]);
        // Registering an included binding as contained links it to this binding, so its rebind
        // requests are routed to this binding's pass instead of being scheduled separately.
        setContainedBinding(includedToolbar);
        this.mRootLayout = (RelativeLayout) objects[0];
        this.mRootLayout.setTag(null);
        // The FrameLayout at slot 1 is the parent declared for both includes. Like the root, it
        // arrives by tag, and its tag is cleared here.
        this.mContainer = (FrameLayout) objects[1];
        this.mContainer.setTag(null);
        setContainedBinding(includedLoading);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work inside this pass, with the
        // loading include first and the toolbar include second.
        executeBindingsOn(includedLoading);
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen, even when this
        // binding's own flag is 0.
        if (includedLoading.hasPendingBindings()) {
            return true;
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 (value 4) and leaves bits 0 and 1 clear. Any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 1 << 2;
        }
        // Both includes are invalidated before requestRebind, so the next pass finds their flags
        // set and executeBindingsOn refreshes them.
        includedLoading.invalidateAll();
        includedToolbar.invalidateAll();
        requestRebind();
    }

}
