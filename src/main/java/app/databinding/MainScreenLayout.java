/*
 * Holds fixed public references to sixteen views of a main screen: LinearLayout containers, a
 * CardView, a floating action button, two images, a RelativeLayout toolbar area, a
 * LuvTemplateView, a progress bar, two RecyclerViews, a divider, a Toolbar and a title TextView. A
 * subclass constructor supplies each view and the localFieldCount that is passed through to
 * ViewDataBinding. Nothing here changes a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class MainScreenLayout extends ViewDataBinding {

	public final LinearLayout headerContainer;
	public final LinearLayout contentContainer;
	public final CardView cardView;
	public final FloatingActionButton actionButton;
	public final ImageView iconImage;
	public final ImageView logoImage;
	public final RelativeLayout toolbarContainer;
	public final LinearLayout listContainer;
	public final LinearLayout footerContainer;
	public final LuvTemplateView adTemplate;
	public final ProgressBar loadingProgress;
	public final RecyclerView primaryList;
	public final RecyclerView secondaryList;
	/**
	 * The type is plain View, so any view class fits this slot.
	 */
	public final View dividerView;
	public final Toolbar toolbar;
	public final TextView titleText;

	/**
	 * Parameters are positional, and several share a type: four LinearLayouts, two ImageViews and
	 * two RecyclerViews. A swapped argument still compiles and silently points a field at the
	 * wrong view.
	 */
	protected MainScreenLayout(Object bindingComponent, View root,
														 int localFieldCount
			, final LinearLayout headerContainer
			, final LinearLayout contentContainer
			, final CardView cardView
			, final FloatingActionButton actionButton
			, final ImageView iconImage
			, final ImageView logoImage
			, final RelativeLayout toolbarContainer
			, final LinearLayout listContainer
			, final LinearLayout footerContainer
			, final LuvTemplateView adTemplate
			, final ProgressBar loadingProgress
			, final RecyclerView primaryList
			, final RecyclerView secondaryList
			, final View dividerView
			, final Toolbar toolbar
			, final TextView titleText
	) {
		// localFieldCount goes to ViewDataBinding unchanged, because this class observes no fields
		// of its own.
		super(bindingComponent, root, localFieldCount);
		this.headerContainer = headerContainer;
		this.contentContainer = contentContainer;
		this.cardView = cardView;
		this.actionButton = actionButton;
		this.iconImage = iconImage;
		this.logoImage = logoImage;
		this.toolbarContainer = toolbarContainer;
		this.listContainer = listContainer;
		this.footerContainer = footerContainer;
		this.adTemplate = adTemplate;
		this.loadingProgress = loadingProgress;
		this.primaryList = primaryList;
		this.secondaryList = secondaryList;
		this.dividerView = dividerView;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}
}
