/*
 * Binds the main screen layout to the twenty-three views EditorBinding takes: a toolbar with title
 * and image, a ViewPager, several image and text rows, a status area and a template view. It
 * tracks no data variables. mapBindings walks the tree once into 24 slots using the static id
 * table. The private constructor casts each slot to its widget type in the superclass's parameter
 * order, keeps slot 0 as the RelativeLayout root, registers the binding on root and calls
 * invalidateAll, and executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.ResourceIds;

public class MainActivityBinding extends EditorBinding
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The flag is non-zero from construction until executeBindings sets it to 0, and invalidateAll
     * raises it to 1 again.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.main_toolbar, 1);
        viewIds.put(ResourceIds.main_toolbar_image, 2);
        viewIds.put(ResourceIds.main_toolbar_title, 3);
        viewIds.put(ResourceIds.main_layout_one, 4);
        viewIds.put(ResourceIds.main_image_one, 5);
        viewIds.put(ResourceIds.main_image_two, 6);
        viewIds.put(ResourceIds.main_layout_two, 7);
        viewIds.put(ResourceIds.main_text_one, 8);
        viewIds.put(ResourceIds.main_image_three, 9);
        viewIds.put(ResourceIds.main_image_four, 10);
        viewIds.put(ResourceIds.main_image_five, 11);
        viewIds.put(ResourceIds.main_image_six, 12);
        viewIds.put(ResourceIds.main_layout_three, 13);
        viewIds.put(ResourceIds.main_image_seven, 14);
        viewIds.put(ResourceIds.main_text_two, 15);
        viewIds.put(ResourceIds.main_layout_four, 16);
        viewIds.put(ResourceIds.main_image_eight, 17);
        viewIds.put(ResourceIds.main_text_three, 18);
        viewIds.put(ResourceIds.main_view_pager, 19);
        viewIds.put(ResourceIds.status_layout, 20);
        viewIds.put(ResourceIds.divider, 21);
        viewIds.put(ResourceIds.content_layout, 22);
        viewIds.put(ResourceIds.template_view, 23);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is slot 0 for the root plus the 23 ids numbered 1 to 23 above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIds));
    }

    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nine ImageView slots are passed in the order 2, 10, 5, 9, 12, 11, 6, 17, 14, so
        // main_image_four (slot 10) is the third argument. Because they share a type, only this
        // position decides which superclass field each image lands in. The same holds for the six
        // LinearLayouts and the four TextViews.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[22]
                , (ImageView) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (ImageView) bindings[6]
                , (ImageView) bindings[17]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[7]
                , (LuvTemplateView) bindings[23]
                , (View) bindings[21]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (ViewPager) bindings[19]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag attaches this binding to the root view
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // This call comes after the lock is released and schedules executeBindings, which clears
        // the flag again.
        requestRebind();
    }

}
