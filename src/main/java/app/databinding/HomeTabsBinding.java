/*
 * Exposes the views of a tabbed screen layout, plus two nested child bindings, as public final
 * fields. A subclass such as HomeConnectionBinding finds the views, casts them and passes them in
 * through the protected constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeTabsBinding extends androidx.databinding.ViewDataBinding {

  public final LinearLayout container;
  public final FloatingActionButton fab;
  /**
   * These two fields are bindings, not views. HomeConnectionBinding invalidates them along with
   * itself, runs them in its own pass, and reports pending work while either has any.
   */
  public final CardTextLayout noInternetBinding;
  public final SmallCardBindingBase connectionProblemBinding;
  public final LinearLayout headerLayout;
  public final LinearLayout contentLayout;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final ProgressBar progressFirst;
  public final ProgressBar progressSecond;
  public final RelativeLayout emptyLayout;
  public final View divider;
  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Argument order must match the subclass's call. Several parameters share a type (three
   * LinearLayouts, two ProgressBars and two TextViews), so a swap still compiles but puts the
   * wrong view in a field.
   */
  protected HomeTabsBinding(Object component, View root, int index, LinearLayout container,
    FloatingActionButton fab,
    CardTextLayout noInternetBinding,
    SmallCardBindingBase connectionProblemBinding,
    LinearLayout headerLayout,
    LinearLayout contentLayout,
    TabLayout tabLayout,
    ViewPager2 viewPager,
    ProgressBar progressFirst,
    ProgressBar progressSecond,
    RelativeLayout emptyLayout,
    View divider,
    Toolbar toolbar,
    TextView titleText,
    TextView subtitleText) {
    super(component, root, index);
    this.container = container;
    this.fab = fab;
    this.noInternetBinding = noInternetBinding;
    this.connectionProblemBinding = connectionProblemBinding;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.progressFirst = progressFirst;
    this.progressSecond = progressSecond;
    this.emptyLayout = emptyLayout;
    this.divider = divider;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
