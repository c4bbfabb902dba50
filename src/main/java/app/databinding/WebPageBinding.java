/*
 * Exposes the views of a page layout built around a WebView as public final fields, along with two
 * buttons, a toolbar, title and subtitle texts, a RecyclerView and several layouts. A subclass
 * casts the mapped views and passes them into the protected constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class WebPageBinding extends androidx.databinding.ViewDataBinding {

  public final LinearLayout headerLayout;
  public final LinearLayout bodyLayout;
  public final LinearLayout footerLayout;
  public final WebView webView;
  public final Button buttonFirst;
  public final Button buttonSecond;
  public final LinearLayout bottomLayout;
  public final LuvTemplateView luvTemplateView;
  public final RelativeLayout emptyLayout;
  public final View divider;
  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final RecyclerView recyclerView;

  /**
   * Four LinearLayouts, two Buttons and two TextViews are told apart only by position, so the
   * caller's argument order decides which view ends up in which field; a swap still compiles.
   */
  protected WebPageBinding(Object component, View root, int index, LinearLayout headerLayout,
    LinearLayout bodyLayout,
    LinearLayout footerLayout,
    WebView webView,
    Button buttonFirst,
    Button buttonSecond,
    LinearLayout bottomLayout,
    LuvTemplateView luvTemplateView,
    RelativeLayout emptyLayout,
    View divider,
    Toolbar toolbar,
    TextView titleText,
    TextView subtitleText,
    RecyclerView recyclerView) {
    super(component, root, index);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.webView = webView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.bottomLayout = bottomLayout;
    this.luvTemplateView = luvTemplateView;
    this.emptyLayout = emptyLayout;
    this.divider = divider;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

}
