/*
 * Holds typed references for a pager screen as public final fields: three linear layouts, an image
 * view, a divider view, a ViewPager and a ViewPager2. The constructor copies them from its
 * arguments after ViewDataBinding takes the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final LinearLayout headerLayout;
 @NonNull public final ImageView avatarImage;
 @NonNull public final LinearLayout footerLayout;
 @NonNull public final LinearLayout contentLayout;
 @NonNull public final View dividerView;
 @NonNull public final ViewPager viewPager;
 @NonNull public final ViewPager2 viewPager2;

 /**
  * The three LinearLayout parameters come first in a fixed order; swapping them compiles but binds
  * the wrong views.
  */
 protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
   LinearLayout headerLayout, ImageView avatarImage, LinearLayout footerLayout,
   LinearLayout contentLayout, View dividerView, ViewPager viewPager, ViewPager2 viewPager2) {
  super(_bindingComponent, _root, _localFieldCount);
  this.headerLayout = headerLayout;
  this.avatarImage = avatarImage;
  this.footerLayout = footerLayout;
  this.contentLayout = contentLayout;
  this.dividerView = dividerView;
  this.viewPager = viewPager;
  this.viewPager2 = viewPager2;
 }
}
