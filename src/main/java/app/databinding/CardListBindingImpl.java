/*
 * Binds a card list layout whose root is the CardView itself, so no separate private root field is
 * kept. mapBindings fills a six-slot array using the id table, and the constructor casts the slots
 * into the base fields. A dirty-flag word drives hasPendingBindings: invalidateAll sets it and
 * executeBindings clears it. There are no expressions, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welvanor.luv.luv_utils.CustomRecyclerView;

import app.res.ResourceIds;

public class CardListBindingImpl extends CardListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 go to the ids and slot 0 to the root, which gives the count of 6 used in
        // the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.containerLayout, 1);
        sViewsWithIds.put(ResourceIds.listSubtitleText, 2);
        sViewsWithIds.put(ResourceIds.listTitleText, 3);
        sViewsWithIds.put(ResourceIds.listFooterLayout, 4);
        sViewsWithIds.put(ResourceIds.recyclerView, 5);
    }

    public CardListBindingImpl(@NonNull androidx.databinding.DataBindingComponent name, @NonNull View root) {
        this(name, root, mapBindings(name, root, 6, sIncludes, sViewsWithIds));
    }
    private CardListBindingImpl(androidx.databinding.DataBindingComponent name, View root, Object[] bindings) {
        // cardView takes slot 0, the root view of the layout.
        super(name, root, 0
            , (CardView) bindings[0]
            , (RelativeLayout) bindings[1]
            , (CustomRecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the layout tag that mapBindings read from the root card. setRootTag then attaches
        // this binding to the root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with 1; executeBindings later
     * resets it to 0.
     */
    private long mDirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
