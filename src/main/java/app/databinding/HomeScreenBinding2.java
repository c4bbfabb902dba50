/*
 * Binds a screen layout to DetailScreenBindingBase, passing fifteen views looked up by id. These
 * include a RecyclerView, a ProgressBar, a FloatingActionButton, a CardView, a LuvTemplateView and
 * several layouts, images and texts. The public constructor maps a 16-slot array. The private one
 * casts and hands over the views, keeps and untags the root, tags the root view with this binding
 * and invalidates it. No variables are bound, so executeBindings only resets the dirty flag that
 * hasPendingBindings reads.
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

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public class HomeScreenBinding2 extends DetailScreenBindingBase {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsToIndex;

    static {
        // Slot numbers, not ids, decide each view's place in the super call. For example,
        // itemsRecycler at 5 arrives as objects[5] cast to RecyclerView, while adContainer at 14
        // is passed first.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ResourceIds.frameContent, 1);
        viewIdsToIndex.put(ResourceIds.topBar, 2);
        viewIdsToIndex.put(ResourceIds.toolbarImage, 3);
        viewIdsToIndex.put(ResourceIds.topBarTitle, 4);
        viewIdsToIndex.put(ResourceIds.itemsRecycler, 5);
        viewIdsToIndex.put(ResourceIds.itemsProgress, 6);
        viewIdsToIndex.put(ResourceIds.floatingButton, 7);
        viewIdsToIndex.put(ResourceIds.emptyLayout, 8);
        viewIdsToIndex.put(ResourceIds.bannerCard, 9);
        viewIdsToIndex.put(ResourceIds.bannerImage, 10);
        viewIdsToIndex.put(ResourceIds.bannerText, 11);
        viewIdsToIndex.put(ResourceIds.adLayout, 12);
        viewIdsToIndex.put(ResourceIds.adPlaceholder, 13);
        viewIdsToIndex.put(ResourceIds.adContainer, 14);
        viewIdsToIndex.put(ResourceIds.nativeAdTemplate, 15);
    }

    /**
     * Holds the root RelativeLayout from slot 0; the base class never receives it.
     */
    private final RelativeLayout mRootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public HomeScreenBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, includes, viewIdsToIndex));
    }

    private HomeScreenBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent,
                view,
                0,
                (LinearLayout) objects[14],
                (CardView) objects[9],
                (ImageView) objects[10],
                (TextView) objects[11],
                (FloatingActionButton) objects[7],
                (ImageView) objects[3],
                (LinearLayout) objects[8],
                (LinearLayout) objects[12],
                (LuvTemplateView) objects[15],
                (ProgressBar) objects[6],
                (RecyclerView) objects[5],
                (View) objects[13],
                (FrameLayout) objects[1],
                (TextView) objects[4],
                (RelativeLayout) objects[2]);
        this.mRootLayout = (RelativeLayout) objects[0];
        this.mRootLayout.setTag(null);

        // setRootTag stores this binding on the root view, so the binding can later be found from
        // that view.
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
