/*
 * Binds a tabbed screen layout that includes two child layouts, and keeps those child bindings in
 * step with its own state. Invalidating it invalidates both children, and each binding pass clears
 * its own flags and then runs the children. mapBindings finds the views once, in a 16-slot array,
 * and hands them to HomeTabsBinding, which exposes them as fields.
 */
package app.databinding;

import android.view.View;

public class HomeConnectionBinding extends HomeTabsBinding {

  /**
   * Sized to the 16 binding slots. setIncludes says that inside the view in slot 0, the root, the
   * two named layouts become child bindings in slots 1 and 2, matched by the listed layout ids.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    int[] include0 = {1, 2};
    sIncludes.setIncludes(0, new String[]{"layout_no_internet", "layout_connection_problem"},
        include0,
        new int[]{app.res.IdRes.layoutNoInternet,
            app.res.IdRes.layoutConnectionProblem});
    sViewsWithIds = new android.util.SparseIntArray();
    // Plain views with ids take slots 3 to 15; for example, the view with id viewPager lands in
    // bindings[7] and becomes the ViewPager2 argument of the parent constructor.
    sViewsWithIds.put(app.res.ResourceIds.emptyLayout, 3);
    sViewsWithIds.put(app.res.ResourceIds.toolbar, 4);
    sViewsWithIds.put(app.res.ResourceIds.titleText, 5);
    sViewsWithIds.put(app.res.ResourceIds.tabLayout, 6);
    sViewsWithIds.put(app.res.ResourceIds.viewPager, 7);
    sViewsWithIds.put(app.res.ResourceIds.loadingProgress, 8);
    sViewsWithIds.put(app.res.ResourceIds.floatingButton, 9);
    sViewsWithIds.put(app.res.ResourceIds.pageProgress, 10);
    sViewsWithIds.put(app.res.ResourceIds.headerLayout, 11);
    sViewsWithIds.put(app.res.ResourceIds.subtitleText, 12);
    sViewsWithIds.put(app.res.ResourceIds.bottomLayout, 13);
    sViewsWithIds.put(app.res.ResourceIds.dividerView, 14);
    sViewsWithIds.put(app.res.ResourceIds.containerLayout, 15);
  }

  private long mDirtyFlags = -1L;
  private final android.widget.RelativeLayout rootLayout;

  public HomeConnectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private HomeConnectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 2, is the local field count given to ViewDataBinding.
    super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[15], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9], (app.databinding.CardTextLayout) bindings[2], (app.databinding.SmallCardBindingBase) bindings[1], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[13], (com.google.android.material.tabs.TabLayout) bindings[6], (androidx.viewpager2.widget.ViewPager2) bindings[7], (android.widget.ProgressBar) bindings[10], (android.widget.ProgressBar) bindings[8], (android.widget.RelativeLayout) bindings[3], (View) bindings[14], (androidx.appcompat.widget.Toolbar) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[12]);
    // setContainedBinding links each child to this binding, so a child's rebind request is routed
    // to this binding's pass, which runs the child through executeBindingsOn.
    setContainedBinding(this.noInternetBinding);
    setContainedBinding(this.connectionProblemBinding);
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

    // Binds child bindings
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.connectionProblemBinding);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.noInternetBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // The child checks run outside the lock; the binding counts as pending while its own flags or
    // either child's are set.
    if (connectionProblemBinding.hasPendingBindings()) {
      return true;
    }
    if (noInternetBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The children are invalidated before requestRebind, so the scheduled pass also finds them
      // dirty.
      mDirtyFlags = 4L;
    }
    connectionProblemBinding.invalidateAll();
    noInternetBinding.invalidateAll();
    requestRebind();
  }
}
