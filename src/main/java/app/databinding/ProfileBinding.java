/*
 * Exposes the views of a profile-style screen as forty-nine public final fields. They cover a
 * header and app bar, a web view, cards, avatar and cover images, a search field with its icons,
 * tabs, a scroll view with a rating card, reviews and a list, a filter row, a notification switch,
 * and footer texts and banners. The class stores only what a concrete subclass passes to its
 * constructor and binds no data and registers no listeners, so all behavior lives in the code that
 * reads these fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class ProfileBinding extends ViewDataBinding{

	public final LinearLayout headerLayout;
	public final RelativeLayout rootLayout;
	/**
	 * The web view is held by reference only; nothing here loads content into it or configures it.
	 */
	public final WebView webView;
	public final AppCompatImageView backButton;
	public final LinearLayout topBar;
	public final CardView topCard;
	public final CardView bottomCard;
	public final AppCompatImageView closeButton;
	public final TextView titleText;
	public final ImageView avatarImage;
	public final ImageView coverImage;
	public final AppCompatImageView editButton;
	public final ImageView badgeImage;
	public final LinearLayout infoLayout;
	public final ImageView shareIcon;
	public final ImageView settingsIcon;
	/**
	 * Together with the search and clear icons, this field forms the search row. This class wires
	 * no text watcher or click handling between them.
	 */
	public final EditText searchField;
	public final AppCompatImageView searchIcon;
	public final AppCompatImageView clearIcon;
	public final LinearLayout tabRow;
	public final LinearLayout leftTab;
	public final LinearLayout rightTab;
	public final FrameLayout contentFrame;
	public final NestedScrollView scrollView;
	public final CardView ratingCard;
	public final TextView ratingTitle;
	public final TextView ratingSubtitle;
	/**
	 * Rating bar from the com.willy.ratingbar library; its value is neither read nor set in this
	 * class.
	 */
	public final ScaleRatingBar ratingBar;
	public final RelativeLayout reviewLayout;
	public final TextView reviewText;
	public final RelativeLayout reviewFooter;
	/**
	 * The list is held without an adapter or layout manager; nothing here attaches either, so it
	 * shows no items until the using code does.
	 */
	public final RecyclerView recyclerView;
	public final AppCompatImageView sortIcon;
	public final LinearLayout filterLayout;
	public final TextView filterText;
	public final RelativeLayout emptyLayout;
	public final View divider;
	public final AppCompatImageView menuIcon;
	public final TextView menuText;
	/**
	 * The switch's checked state is neither bound nor observed here.
	 */
	public final SwitchCompat notifySwitch;
	public final LinearLayout switchRow;
	public final AppBarLayout appBar;
	public final ImageView logoImage;
	public final LinearLayout footerRow;
	public final TextView versionText;
	public final TextView copyrightText;
	public final AppCompatImageView helpIcon;
	public final RelativeLayout leftBanner;
	public final RelativeLayout rightBanner;

	/**
	 * Forty-nine views arrive in field order after the int that goes to ViewDataBinding. Many
	 * share a type: nine LinearLayouts, eight AppCompatImageViews, eight TextViews, six
	 * RelativeLayouts, six ImageViews and three CardViews. Because AppCompatImageView extends
	 * ImageView, one of those could also land in an ImageView slot. A swapped argument compiles
	 * but binds the wrong view.
	 */
	protected ProfileBinding(Object bindingComponent, View rootView,
			int i,
			LinearLayout headerLayout,
			RelativeLayout rootLayout,
			WebView webView,
			AppCompatImageView backButton,
			LinearLayout topBar,
			CardView topCard,
			CardView bottomCard,
			AppCompatImageView closeButton,
			TextView titleText,
			ImageView avatarImage,
			ImageView coverImage,
			AppCompatImageView editButton,
			ImageView badgeImage,
			LinearLayout infoLayout,
			ImageView shareIcon,
			ImageView settingsIcon,
			EditText searchField,
			AppCompatImageView searchIcon,
			AppCompatImageView clearIcon,
			LinearLayout tabRow,
			LinearLayout leftTab,
			LinearLayout rightTab,
			FrameLayout contentFrame,
			NestedScrollView scrollView,
			CardView ratingCard,
			TextView ratingTitle,
			TextView ratingSubtitle,
			ScaleRatingBar ratingBar,
			RelativeLayout reviewLayout,
			TextView reviewText,
			RelativeLayout reviewFooter,
			RecyclerView recyclerView,
			AppCompatImageView sortIcon,
			LinearLayout filterLayout,
			TextView filterText,
			RelativeLayout emptyLayout,
			View divider,
			AppCompatImageView menuIcon,
			TextView menuText,
			SwitchCompat notifySwitch,
			LinearLayout switchRow,
			AppBarLayout appBar,
			ImageView logoImage,
			LinearLayout footerRow,
			TextView versionText,
			TextView copyrightText,
			AppCompatImageView helpIcon,
			RelativeLayout leftBanner,
			RelativeLayout rightBanner) {
		super(bindingComponent, rootView, i);
		
  // Each parameter goes to the field with the same name exactly once. Because the fields are
  // final, adding a field requires adding its parameter and assignment here, or the class stops
  // compiling.
  this.headerLayout  = headerLayout  ;
  this.rootLayout    = rootLayout     ;
  this.webView       = webView        ;
  this.backButton    = backButton     ;
  this.topBar        = topBar         ;
  this.topCard       = topCard        ;
  this.bottomCard    = bottomCard     ;
  this.closeButton   = closeButton    ;
  this.titleText     = titleText      ;
  this.avatarImage   = avatarImage    ;
  this.coverImage    = coverImage     ;
  this.editButton    = editButton     ;
  this.badgeImage    = badgeImage     ;
  this.infoLayout    = infoLayout     ;
  this.shareIcon     = shareIcon      ;
  this.settingsIcon  = settingsIcon   ;
  this.searchField   = searchField    ;
  this.searchIcon    = searchIcon     ;
  this.clearIcon     = clearIcon      ;
  this.tabRow        = tabRow         ;
  this.leftTab       = leftTab        ;
  this.rightTab      = rightTab       ;
  this.contentFrame  = contentFrame   ;
  this.scrollView    = scrollView     ;
  this.ratingCard    = ratingCard     ;
  this.ratingTitle   = ratingTitle    ;
  this.ratingSubtitle= ratingSubtitle ;
  this.ratingBar     = ratingBar      ;
  this.reviewLayout  = reviewLayout   ;
  this.reviewText    = reviewText     ;
  this.reviewFooter  = reviewFooter   ;
  this.recyclerView  = recyclerView   ;
  this.sortIcon      = sortIcon       ;
  this.filterLayout  = filterLayout   ;
  this.filterText    = filterText     ;
  this.emptyLayout   = emptyLayout    ;
  this.divider       = divider        ;
  this.menuIcon      = menuIcon       ;
  this.menuText      = menuText       ;
  this.notifySwitch  = notifySwitch   ;
  this.switchRow     = switchRow      ;
  this.appBar        = appBar         ;
  this.logoImage     = logoImage      ;
  this.footerRow     = footerRow      ;
  this.versionText   = versionText    ;
  this.copyrightText = copyrightText  ;
  this.helpIcon      = helpIcon       ;
  this.leftBanner    = leftBanner     ;
  this.rightBanner   = rightBanner    ;
	
		
		
	}


}
