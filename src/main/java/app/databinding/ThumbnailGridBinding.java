/*
 * Binds an image grid layout whose root is a RelativeLayout. mapBindings fills a 9-slot array from
 * an eight-entry id table, and the private constructor hands every slot, root included, to
 * ImageGridBinding. The dirty-flag methods report whether a binding pass is due; the pass sets no
 * views and only clears the flag.
 */
package app.databinding;

import android.view.View;

public class ThumbnailGridBinding extends ImageGridBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(app.res.ResourceIds.gridImageOne, 1);
    // gridProgress takes slot 2 and is passed as the ProgressBar argument. The four grid images
    // and extraImage fill the five ImageView arguments from slots 1, 6, 3, 7 and 8, in that order.
    sViewsWithIds.put(app.res.ResourceIds.gridProgress, 2);
    sViewsWithIds.put(app.res.ResourceIds.gridImageThree, 3);
    sViewsWithIds.put(app.res.ResourceIds.gridRowOne, 4);
    sViewsWithIds.put(app.res.ResourceIds.gridRowTwo, 5);
    sViewsWithIds.put(app.res.ResourceIds.gridImageTwo, 6);
    sViewsWithIds.put(app.res.ResourceIds.gridImageFour, 7);
    sViewsWithIds.put(app.res.ResourceIds.extraImage, 8);
  }

  private long mDirtyFlags = -1L;

  public ThumbnailGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private ThumbnailGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root, bindings[0], goes to the parent as the last argument, so rootLayout, which the
    // next line clears, is inherited rather than declared here.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.ProgressBar) bindings[2], (android.widget.RelativeLayout) bindings[0]);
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
