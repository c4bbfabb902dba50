/*
 * Binds the loading layout, whose root FrameLayout becomes loadingContainer. mapBindings returns
 * five slots: the root in slot 0 and four id'd views in slots 1 to 4. The constructor casts each
 * slot into its field. A dirty-flag word records owed rebinds, and with no expressions
 * executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wang.avi.AVLoadingIndicatorView;

import app.res.ResourceIds;

public class LoadingBindingImpl extends LoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide the casts in the constructor; for example, titleText comes
        // from slot 4 and messageText from slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.loadingIndicator, 1);
        sViewsWithIds.put(ResourceIds.messageText, 2);
        sViewsWithIds.put(ResourceIds.contentLayout, 3);
        sViewsWithIds.put(ResourceIds.loadingTitleText, 4);
    }

    public LoadingBindingImpl(@NonNull androidx.databinding.DataBindingComponent name, @NonNull View root) {
        this(name, root, mapBindings(name, root, 5, sIncludes, sViewsWithIds));
    }
    private LoadingBindingImpl(androidx.databinding.DataBindingComponent name, View root, Object[] bindings) {
        super(name, root, 0
            , (AVLoadingIndicatorView) bindings[1]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // loadingContainer is the root, so its tag is cleared here rather than through a private
        // root field.
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The value -1 has every bit set; the constructor's invalidateAll writes 1 before any binding
     * pass runs.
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
            // Reports pending work until executeBindings sets the flags back to 0.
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
