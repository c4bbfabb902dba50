/*
 * Binds a video screen that nests two included layouts inside a FrameLayout, and drives those
 * child bindings along with its own state. Invalidating it invalidates both children, and each
 * binding pass clears its own flags and then runs the preview-controls child and the export child.
 * mapBindings fills a 23-slot array; slots 2 to 22 go to VideoPlayerBinding4, while the root and
 * the FrameLayout in slots 0 and 1 are kept here.
 */
package app.databinding;

import android.view.View;

public class VideoExportBinding extends VideoPlayerBinding4 {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    int[] include0 = {2, 3};
    // The first argument, 1, means the includes sit inside the view in slot 1, the FrameLayout,
    // not inside the root. layout_preview_controls goes to slot 2 and layout_export_video to slot
    // 3, each matched by its layout id.
    sIncludes.setIncludes(1, new String[]{"layout_preview_controls", "layout_export_video"},
        include0,
        new int[]{app.res.IdRes.layoutPreviewControls,
            app.res.IdRes.layoutExportVideo});
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-mapped views start at slot 4 because slots 0 to 3 hold the root, the FrameLayout and the
    // two child bindings.
    sViewsWithIds.put(app.res.ResourceIds.toolbar, 4);
    sViewsWithIds.put(app.res.ResourceIds.headerImage, 5);
    sViewsWithIds.put(app.res.ResourceIds.topCard, 6);
    sViewsWithIds.put(app.res.ResourceIds.controlsLayout, 7);
    sViewsWithIds.put(app.res.ResourceIds.bottomCard, 8);
    sViewsWithIds.put(app.res.ResourceIds.playerView, 9);
    sViewsWithIds.put(app.res.ResourceIds.videoProgress, 10);
    sViewsWithIds.put(app.res.ResourceIds.footerView, 11);
    sViewsWithIds.put(app.res.ResourceIds.videoImageOne, 12);
    sViewsWithIds.put(app.res.ResourceIds.videoImageFive, 13);
    sViewsWithIds.put(app.res.ResourceIds.captionText, 14);
    sViewsWithIds.put(app.res.ResourceIds.videoImageSeven, 15);
    sViewsWithIds.put(app.res.ResourceIds.videoImageFour, 16);
    sViewsWithIds.put(app.res.ResourceIds.videoImageThree, 17);
    sViewsWithIds.put(app.res.ResourceIds.extraImage, 18);
    sViewsWithIds.put(app.res.ResourceIds.bottomLayout, 19);
    sViewsWithIds.put(app.res.ResourceIds.dividerView, 20);
    sViewsWithIds.put(app.res.ResourceIds.containerLayout, 21);
    sViewsWithIds.put(app.res.ResourceIds.templateView, 22);
  }

  private long mDirtyFlags = -1L;
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.FrameLayout frameLayout;

  public VideoExportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  // Internal constructor for passing the mapped views into the base constructor
  private VideoExportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 2, is the local field count given to ViewDataBinding. The child bindings
    // arrive by slot: bindings[2] is cast to SingleLayoutBinding for previewControlsBinding, and
    // bindings[3] is cast to CircleProgressBinding for exportVideoBinding.
    super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[21], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.cardview.widget.CardView) bindings[6], (androidx.cardview.widget.CardView) bindings[8], (com.google.android.exoplayer2.ui.PlayerView) bindings[9], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[15], (android.widget.TextView) bindings[14], (app.databinding.CircleProgressBinding) bindings[3], (android.widget.LinearLayout) bindings[19], (com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView) bindings[22], (app.databinding.SingleLayoutBinding) bindings[2], (android.widget.ProgressBar) bindings[10], (View) bindings[20], (androidx.appcompat.widget.Toolbar) bindings[4], (View) bindings[11]);
    // setContainedBinding links each child to this binding, so the child's rebind requests are
    // routed to this binding's pass, which runs it through executeBindingsOn.
    setContainedBinding(this.exportVideoBinding);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    setContainedBinding(this.previewControlsBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }

    // Binds child bindings
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.previewControlsBinding);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.exportVideoBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // The binding is pending if its own flags are set or if either child still has work; the child
    // checks run outside the lock.
    if (previewControlsBinding.hasPendingBindings()) {
      return true;
    }
    if (exportVideoBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    // Both children are invalidated before requestRebind, so the single scheduled pass finds all
    // three dirty.
    previewControlsBinding.invalidateAll();
    exportVideoBinding.invalidateAll();
    requestRebind();
  }
}
