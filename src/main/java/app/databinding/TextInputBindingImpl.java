/*
 * Resolves a text input layout into its superclass fields. mapBindings fills a three-slot array:
 * the root LinearLayout at slot 0 is kept in a private field, and viewIdMap places the
 * TextInputLayout and TextInputEditText at slots 1 and 2. The private constructor passes slot 2
 * before slot 1 to match the superclass parameter order. The rebind methods coordinate through a
 * synchronized dirtyFlags field that executeBindings only resets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIds;

public class TextInputBindingImpl extends AbstractTextInputBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.textInputLayout, 1);
        viewIdMap.put(ResourceIds.textInputEditText, 2);

    }

    // views
    private final LinearLayout textInputContainer;

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private TextInputBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                );
        this
                .textInputContainer = (LinearLayout) bindings[0];
        this
                .textInputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the lock so that hasPendingBindings and executeBindings see it,
        // and requestRebind is called only after the lock is released.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
