/*
 * Binds a list layout of five slots: the root plus four views found by id (a list container, a
 * RecyclerView, a footer and a card). Construction maps the view tree into an array once, passes
 * the typed views up, then marks everything dirty. The bind methods only move a dirty flag,
 * because no variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.R;

public class CardListBinding3 extends CardListBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the array that mapBindings fills. Slot 0 is reserved for the root,
        // so ids start at 1, and the array size 5 passed below must exceed the largest index, 4.
        sViewsWithIds.put(R.id.list_layout, 1);
        sViewsWithIds.put(R.id.item_recycler, 2);
        sViewsWithIds.put(R.id.footer_layout, 3);
        sViewsWithIds.put(R.id.list_card, 4);
    }

    private long mDirtyFlags = -1L;

    public CardListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A null sIncludes means the layout has no included sub-layouts that would need their own
        // child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, so no listener slots are allocated.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues a rebind, so the first pass runs executeBindings once and
        // hasPendingBindings turns false afterwards.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: either the initial -1 or the 1 set by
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
