/*
 * Exposes the views of a refreshable feed screen as eighteen public final fields: toolbar,
 * swipe-to-refresh list, progress bars, floating buttons, an ad template and a bottom sheet. Two
 * members are child bindings of included layouts rather than views. RefreshFeedBinding fills all
 * eighteen from the array mapBindings returns and registers those two as contained bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class FeedLayoutBinding extends ViewDataBinding{

	public final LinearLayout headerContainer;
	public final FloatingActionButton fabPrimary;
	public final FloatingActionButton fabSecondary;
	public final ImageView emptyIcon;
	/**
	 * This is a binding, not a view. RefreshFeedBinding fills it from slot 3, the included
	 * connection-problem layout, and forwards rebinds and pending checks to it.
	 */
	public final CardTextLayout cardText;
	/**
	 * This is also a child binding, filled from slot 2, the included no-internet layout.
	 * RefreshFeedBinding calls into it on every rebind and pending check without a null test.
	 */
	public final SmallCardBindingBase noInternet;
	public final LinearLayout bottomSheet;
	public final LinearLayout toolbarContainer;
	public final LuvTemplateView adTemplate;
	public final ProgressBar loadingBar;
	public final ProgressBar pageProgress;
	public final RecyclerView itemList;
	public final ImageView refreshIcon;
	public final View divider;
	public final SwipeRefreshLayout swipeRefresh;
	public final Toolbar toolbar;
	public final TextView titleText;
	public final TextView subtitleText;
	
	/**
	 * Parameters arrive in field order. A swapped pair of the same type, such as the two
	 * FloatingActionButtons or the two ProgressBars, compiles and binds the wrong view.
	 */
	protected FeedLayoutBinding(Object bindingComponent, View rootView,
			int i,
			LinearLayout headerContainer,
			FloatingActionButton fabPrimary,
			FloatingActionButton fabSecondary,
			ImageView emptyIcon,
			CardTextLayout cardText,
			SmallCardBindingBase noInternet,
			LinearLayout bottomSheet,
			LinearLayout toolbarContainer,
			LuvTemplateView adTemplate,
			ProgressBar loadingBar,
			ProgressBar pageProgress,
			RecyclerView itemList,
			ImageView refreshIcon,
			View divider,
			SwipeRefreshLayout swipeRefresh,
			Toolbar toolbar,
			TextView titleText,
			TextView subtitleText) {
		super(bindingComponent, rootView, i);
		
    this.headerContainer=headerContainer;
    this.fabPrimary=fabPrimary;
    this. fabSecondary=fabSecondary;
    this.emptyIcon=emptyIcon;
    this.cardText=cardText;
    this.noInternet=noInternet;
    this.bottomSheet=bottomSheet;
    this.toolbarContainer=toolbarContainer;
      this.adTemplate=adTemplate;
   this. loadingBar=loadingBar;
   this. pageProgress=pageProgress;
   this. itemList=itemList;
    this.refreshIcon=refreshIcon;
    this.divider=divider;
   this. swipeRefresh=swipeRefresh;
    this.toolbar=toolbar;
  this.  titleText=titleText;
    this.subtitleText=subtitleText;
	
		
		
	}


}
