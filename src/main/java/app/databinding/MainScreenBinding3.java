/*
 * Binds a web screen layout. Fourteen ids map to slots 1 to 14, and mapBindings fills a
 * fifteen-slot array with the root in slot 0. The constructor casts the views into
 * WebPageBinding's parameters, keeps the root as rootLayout and marks the binding dirty. With no
 * expressions to evaluate, executeBindings only clears mDirtyFlags, and hasPendingBindings stays
 * true from each invalidateAll until the next execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public class MainScreenBinding3 extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.webView, 1);
        sViewsWithIds.put(ResourceIds.webContentLayout, 2);
        sViewsWithIds.put(ResourceIds.toolbar, 3);
        sViewsWithIds.put(ResourceIds.toolbarLayout, 4);
        sViewsWithIds.put(ResourceIds.webMenuLayout, 5);
        sViewsWithIds.put(ResourceIds.webRecycler, 6);
        sViewsWithIds.put(ResourceIds.webTitleText, 7);
        sViewsWithIds.put(ResourceIds.webSubtitleText, 8);
        sViewsWithIds.put(ResourceIds.webRetryButton, 9);
        sViewsWithIds.put(ResourceIds.webCloseButton, 10);
        sViewsWithIds.put(ResourceIds.divider, 11);
        sViewsWithIds.put(ResourceIds.webHeaderLayout, 12);
        sViewsWithIds.put(ResourceIds.bottomBar, 13);
        sViewsWithIds.put(ResourceIds.templateView, 14);
    }

    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public MainScreenBinding3(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: slot 0 for the root plus the fourteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so invalidateAll can use
        // bit 0, value 1, as its flag.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[13]
                , (WebView) bindings[1]
                , (Button) bindings[10]
                , (Button) bindings[9]
                , (LinearLayout) bindings[12]
                , (LuvTemplateView) bindings[14]
                , (RelativeLayout) bindings[4]
                , (View) bindings[11]
                , (Toolbar) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[6]
        );

        // The root is kept here rather than in the parent. Its tag is cleared so it is not treated
        // as still awaiting binding, and setRootTag then stores this binding on the root so it can
        // be looked up from the view.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the single flag; requestRebind schedules executeBindings, which resets it
            // to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
