/*
 * Binds a range-selection layout with a LinearLayout root. mapBindings fills a 10-slot array from
 * the nine-entry id table, and the private constructor casts slots 1 to 9 into SeekRangeBinding's
 * fields while keeping the root here. The dirty-flag methods report whether a binding pass is
 * pending; a pass sets no views and only clears the flag.
 */
package app.databinding;

import android.view.View;

public class RangeSeekBinding extends SeekRangeBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers do not follow the parent's parameter order. The view with id rangeSeekBar lands
   * in slot 5 and is passed first, while rangeDivider in slot 1 becomes the fourth argument.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(app.res.ResourceIds.rangeDivider, 1);
    sViewsWithIds.put(app.res.ResourceIds.rangeLabelThree, 2);
    sViewsWithIds.put(app.res.ResourceIds.rangeLabelTwo, 3);
    sViewsWithIds.put(app.res.ResourceIds.rangeIcon, 4);
    sViewsWithIds.put(app.res.ResourceIds.rangeSeekBar, 5);
    sViewsWithIds.put(app.res.ResourceIds.rangeLabelFour, 6);
    sViewsWithIds.put(app.res.ResourceIds.rangeLabelOne, 7);
    sViewsWithIds.put(app.res.ResourceIds.rangeStartLayout, 8);
    sViewsWithIds.put(app.res.ResourceIds.rangeEndLayout, 9);
  }

  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public RangeSeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private RangeSeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[5], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (View) bindings[1], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the plain tag removes the marker that mapBindings used to find the root. setRootTag
    // then stores this binding under the library's own tag key, so the binding can be looked up
    // from the root view.
    this.rootLayout.setTag(null);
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
