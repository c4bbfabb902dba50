/*
 * Builds a CardDetailBinding from an inflated view tree in a single pass. The static table maps
 * view ids to slots in the array that mapBindings returns. The private constructor casts each slot
 * into the matching base field, and a dirty-flag word tracks whether a rebind is owed. The layout
 * has no variables or expressions, so executeBindings only clears that flag. invalidateAll sets
 * the flag and requests a rebind, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res.ResourceIds;

public class CardDetailBindingImpl extends CardDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays free for the root, and the ids take slots 1 to 10. Adding an id means
        // adding an entry here, a cast in the private constructor and a higher count in the public
        // one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.detailSubtitleText, 1);
        sViewsWithIds.put(ResourceIds.bottomCard, 2);
        sViewsWithIds.put(ResourceIds.iconImage, 3);
        sViewsWithIds.put(ResourceIds.thumbnailImage, 4);
        sViewsWithIds.put(ResourceIds.detailTitleText, 5);
        sViewsWithIds.put(ResourceIds.countText, 6);
        sViewsWithIds.put(ResourceIds.dateText, 7);
        sViewsWithIds.put(ResourceIds.infoLayout, 8);
        sViewsWithIds.put(ResourceIds.topCard, 9);
        sViewsWithIds.put(ResourceIds.durationText, 10);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public CardDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent name, @NonNull View root) {
        // Eleven is one root slot plus the ten id entries above.
        this(name, root, mapBindings(name, root, 11, sIncludes, sViewsWithIds));
    }
    private CardDetailBindingImpl(androidx.databinding.DataBindingComponent name, View root, Object[] bindings) {
        // A local field count of 0 means no observable variables are watched.
        super(name, root, 0
            , (CardView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (CardView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout, kept privately because no public field exposes it.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The value -1 sets every bit. Field initializers run after super(), so the constructor's
     * invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1;
    @Override
    protected void executeBindings() {
        // The flags are written under this object's lock, the same lock hasPendingBindings and
        // invalidateAll take. A 64-bit long write is not guaranteed atomic without it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; which bit is set makes no difference to the
            // answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
