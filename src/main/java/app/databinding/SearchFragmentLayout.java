/*
 * Holds fixed public references to nineteen views of a search screen: six LinearLayout containers,
 * a floating action button, two ImageViews, a LuvTemplateView, a progress bar, two RecyclerViews,
 * a divider, a FrameLayout, a SearchView, a Toolbar and two TextViews. A subclass constructor
 * passes each view and the localFieldCount given to ViewDataBinding. The class does nothing beyond
 * storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class SearchFragmentLayout extends ViewDataBinding {

	public final LinearLayout headerContainer;
	public final LinearLayout contentContainer;
	public final FloatingActionButton addButton;
	public final ImageView searchIcon;
	public final ImageView clearIcon;
	public final LinearLayout noResultsContainer;
	public final LinearLayout resultsContainer;
	public final LinearLayout filterContainer;
	public final LinearLayout emptyStateContainer;
	public final LuvTemplateView adTemplate;
	public final ProgressBar loadingProgress;
	public final RecyclerView resultsList;
	public final RecyclerView suggestionsList;
	/**
	 * The type is plain View, so any view class may be passed here.
	 */
	public final View dividerView;
	public final FrameLayout overlayFrame;
	public final SearchView searchView;
	public final Toolbar toolbar;
	public final TextView titleText;
	public final TextView subtitleText;

	/**
	 * Six LinearLayouts, two ImageViews, two RecyclerViews and two TextViews are passed
	 * positionally. A swapped pair still compiles and points fields at the wrong views, so keep
	 * the argument order matched to the field list.
	 */
	protected SearchFragmentLayout(Object bindingComponent, View root,
																 int localFieldCount
			, final LinearLayout headerContainer
			, final LinearLayout contentContainer
			, final FloatingActionButton addButton
			, final ImageView searchIcon
			, final ImageView clearIcon
			, final LinearLayout noResultsContainer
			, final LinearLayout resultsContainer
			, final LinearLayout filterContainer
			, final LinearLayout emptyStateContainer
			, final LuvTemplateView adTemplate
			, final ProgressBar loadingProgress
			, final RecyclerView resultsList
			, final RecyclerView suggestionsList
			, final View dividerView
			, final FrameLayout overlayFrame
			, final SearchView searchView
			, final Toolbar toolbar
			, final TextView titleText
			, final TextView subtitleText
	) {
		// The count is forwarded untouched, and ViewDataBinding uses it to size its per-field
		// observer storage.
		super(bindingComponent, root, localFieldCount);
		this.headerContainer = headerContainer;
		this.contentContainer = contentContainer;
		this.addButton = addButton;
		this.searchIcon = searchIcon;
		this.clearIcon = clearIcon;
		this.noResultsContainer = noResultsContainer;
		this.resultsContainer = resultsContainer;
		this.filterContainer = filterContainer;
		this.emptyStateContainer = emptyStateContainer;
		this.adTemplate = adTemplate;
		this.loadingProgress = loadingProgress;
		this.resultsList = resultsList;
		this.suggestionsList = suggestionsList;
		this.dividerView = dividerView;
		this.overlayFrame = overlayFrame;
		this.searchView = searchView;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

}
