/*
 * Holds final references to a pager screen's views, including both a ViewPager and a ViewPager2.
 * PagerScreenBinding finds these views through mapBindings and passes them in once ViewDataBinding
 * is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final ImageView previewImage;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final View divider;
    public final ViewPager viewPager;
    public final ViewPager2 viewPager2;

    protected ViewPagerLayoutBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , LinearLayout headerLayout
            , ImageView previewImage
            , LinearLayout footerLayout
            , LinearLayout actionLayout
            , View divider
            , ViewPager viewPager
            , ViewPager2 viewPager2
    ) {
        // The base class comes first; PagerScreenBinding passes a local field count of 0, so no
        // observable slots are tracked.
        super(bindingComponent, root, localFieldCount);

        this.headerLayout = headerLayout;
        this.previewImage = previewImage;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.divider = divider;
        this.viewPager = viewPager;
        this.viewPager2 = viewPager2;
    }

}
