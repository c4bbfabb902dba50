/*
 * Binds a card layout whose root is a CardView. The public constructor has mapBindings walk the
 * view tree into a four-slot array, and the private constructor casts those slots into the parent
 * class's fields. The dirty-flag methods tell the data-binding scheduler when a binding pass is
 * due.
 */
package app.databinding;

import android.view.View;

public class CardImageBinding3 extends CardImageBinding2 {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the array
   * size 4 passed to mapBindings covers the root plus these three.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(app.res.ResourceIds.cardImageOne, 1);
    sViewsWithIds.put(app.res.ResourceIds.cardInnerLayout, 2);
    sViewsWithIds.put(app.res.ResourceIds.cardImageTwo, 3);
  }

  private long mDirtyFlags = -1L;

  public CardImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private CardImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[0], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[2], (android.widget.ImageView) bindings[1]);
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
