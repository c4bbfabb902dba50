/*
 * Binds a content screen layout with a RelativeLayout root. mapBindings walks the view tree into a
 * 16-slot array using the id table, and the private constructor casts the slots into
 * MainContentBinding's fields while keeping the root itself. The three dirty-flag methods tell the
 * data-binding scheduler whether a pass is due. A pass sets no views; it only marks the binding
 * clean.
 */
package app.databinding;

import android.view.View;

public class MainContentBinding2 extends MainContentBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Fifteen ids map to slots 1 to 15, and slot 0 is the root, which gives the array size 16 passed
   * to mapBindings.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(app.res.ResourceIds.contentFrame, 1);
    sViewsWithIds.put(app.res.ResourceIds.topBar, 2);
    sViewsWithIds.put(app.res.ResourceIds.headerImage, 3);
    sViewsWithIds.put(app.res.ResourceIds.headerTitle, 4);
    sViewsWithIds.put(app.res.ResourceIds.contentRecycler, 5);
    sViewsWithIds.put(app.res.ResourceIds.loadingProgress, 6);
    sViewsWithIds.put(app.res.ResourceIds.floatingButton, 7);
    sViewsWithIds.put(app.res.ResourceIds.infoLayout, 8);
    sViewsWithIds.put(app.res.ResourceIds.infoCard, 9);
    sViewsWithIds.put(app.res.ResourceIds.infoImage, 10);
    sViewsWithIds.put(app.res.ResourceIds.infoText, 11);
    sViewsWithIds.put(app.res.ResourceIds.bottomLayout, 12);
    sViewsWithIds.put(app.res.ResourceIds.dividerView, 13);
    sViewsWithIds.put(app.res.ResourceIds.containerLayout, 14);
    sViewsWithIds.put(app.res.ResourceIds.templateView, 15);
  }

  private long mDirtyFlags = -1L;
  /**
   * The root is kept here because only slots 1 to 15 are passed to the parent constructor.
   */
  private final android.widget.RelativeLayout rootLayout;

  public MainContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private MainContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order. For example, bindings[5],
    // mapped from contentRecycler, is cast to RecyclerView, and bindings[1], from contentFrame, is
    // cast to FrameLayout.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[14], (androidx.cardview.widget.CardView) bindings[9], (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[11], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[12], (com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView) bindings[15], (android.widget.ProgressBar) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[5], (View) bindings[13], (android.widget.FrameLayout) bindings[1], (android.widget.TextView) bindings[4], (android.widget.RelativeLayout) bindings[2]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
