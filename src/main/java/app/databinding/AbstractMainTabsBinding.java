/*
 * Declares typed references to the mapped parts of a tabbed main screen: the tab strip and pager,
 * loading and empty-state panels, progress bars, text, a banner, an ad template and two nested
 * bindings for included status layouts. MainTabsBinding fills these through the protected
 * constructor after it maps the inflated hierarchy, and it registers the two nested bindings so
 * that rebind passes reach them. The fields are final, so a binding instance keeps one set of
 * views from construction onward.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import pl.droidsonroids.gif.GifImageView;

public abstract class AbstractMainTabsBinding extends ViewDataBinding
{

    public final LinearLayout layoutRoot;
    public final AppCompatImageView iconBack;
    /**
     * This field and the next hold bindings of included layouts rather than Views. MainTabsBinding
     * forwards executeBindings, hasPendingBindings and invalidateAll to both of them.
     */
    public final CardTextLayout includeNoInternet;
    public final SmallCardBindingBase includeConnectionProblem;
    public final LinearLayout containerTop;
    public final LinearLayout containerMiddle;
    public final LinearLayout containerBottom;
    public final RelativeLayout panelEmpty;
    public final LinearLayout panelLoading;
    public final LottieAnimationView animLoading;
    public final ImageView imageBanner;
    /**
     * tabs and pager are stored separately and this class does not link them, so any connection
     * between the TabLayout and the ViewPager2 has to be made by code that uses the binding.
     */
    public final TabLayout tabs;
    public final ViewPager2 pager;
    public final LuvTemplateView templateAd;
    public final ProgressBar progressFirst;
    public final ProgressBar progressSecond;
    public final ProgressBar progressThird;
    public final View divider;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textStatus;
    public final GifImageView gifPlaceholder;

    /**
     * There are twenty-two view parameters, and several share a type (three ProgressBars, three
     * TextViews, several LinearLayouts), so correctness depends entirely on the caller's argument
     * order.
     */
    protected AbstractMainTabsBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final LinearLayout layoutRoot
        , final AppCompatImageView iconBack
        , final CardTextLayout includeNoInternet
        , final SmallCardBindingBase includeConnectionProblem
        , final LinearLayout containerTop
        , final LinearLayout containerMiddle
        , final LinearLayout containerBottom
        , final RelativeLayout panelEmpty
        , final LinearLayout panelLoading
        , final LottieAnimationView animLoading
        , final ImageView imageBanner
        , final TabLayout tabs
        , final ViewPager2 pager
        , final LuvTemplateView templateAd
        , final ProgressBar progressFirst
        , final ProgressBar progressSecond
        , final ProgressBar progressThird
        , final View divider
        , final TextView textTitle
        , final TextView textSubtitle
        , final TextView textStatus
        , final GifImageView gifPlaceholder
    ) {
        // localFieldCount goes straight to ViewDataBinding; MainTabsBinding passes 2 here, while
        // most of the other bindings pass 0.
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.iconBack = iconBack;
        this.includeNoInternet = includeNoInternet;
        this.includeConnectionProblem = includeConnectionProblem;
        this.containerTop = containerTop;
        this.containerMiddle = containerMiddle;
        this.containerBottom = containerBottom;
        this.panelEmpty = panelEmpty;
        this.panelLoading = panelLoading;
        this.animLoading = animLoading;
        this.imageBanner = imageBanner;
        this.tabs = tabs;
        this.pager = pager;
        this.templateAd = templateAd;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.progressThird = progressThird;
        this.divider = divider;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textStatus = textStatus;
        this.gifPlaceholder = gifPlaceholder;
    }

}
