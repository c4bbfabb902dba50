/*
 * Binds a layout made of a single LinearLayout root with no id-mapped or included views. Both
 * lookup tables are therefore null, and mapBindings fills a one-slot array with the root alone;
 * the parent SingleLayoutBinding exposes that root as layout.
 */
package app.databinding;

import android.view.View;

public class LinearPanelBinding extends SingleLayoutBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1, with all bits set, so the binding reads as pending from construction;
   * invalidateAll then sets it to 1 and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public LinearPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private LinearPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]);
    this.layout.setTag(null);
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
