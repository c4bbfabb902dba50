/*
 * Gives typed access to twenty-two views of a feed screen plus two included sub-bindings. The
 * views are cards, a video player, thumbnail and avatar images, overlay and section layouts, a
 * RecyclerView, a toolbar with a title, dividers, two GIF views, an ad template view and a
 * progress bar. The constructor stores each argument into its public final field once, after
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import pl.droidsonroids.gif.GifImageView;

public abstract class FeedItemBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final CardView cardPrimary;
    @NonNull
    public final CardView cardSecondary;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView imageThumb;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final RelativeLayout relativeOverlay;
    @NonNull
    public final LinearLayout linearFooter;
    @Nullable
    public final CircleProgressBinding includedToolbar;
    @NonNull
    public final LinearLayout linearActions;
    @NonNull
    public final LuvTemplateView templateView;
    /**
     * Nullable like includedToolbar; check it for null before use.
     */
    @Nullable
    public final SingleLayoutBinding includedLoading;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeTop;
    @NonNull
    public final RelativeLayout relativeBottom;
    @NonNull
    public final RelativeLayout relativeMiddle;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final View dividerView;
    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a platform toolbar
     * cannot be passed in.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerBottom;
    /**
     * GifImageView comes from the android-gif-drawable library and can play an animated GIF set as
     * its source.
     */
    @NonNull
    public final GifImageView gifPrimary;
    @NonNull
    public final GifImageView gifSecondary;

    /**
     * Arguments are matched by position. Runs of the same type, such as the three RelativeLayouts
     * relativeTop, relativeBottom and relativeMiddle, still compile if swapped but would wire the
     * wrong views. The two nullable includes sit mid-list, at the 10th and 13th view positions.
     */
    protected FeedItemBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                                  int _localFieldCount, @NonNull LinearLayout container, @NonNull ConstraintLayout constraintRoot,
                                  @NonNull CardView cardPrimary, @NonNull CardView cardSecondary, @NonNull PlayerView playerView,
                                  @NonNull ImageView imageThumb, @NonNull ImageView imageAvatar,
                                  @NonNull RelativeLayout relativeOverlay, @NonNull LinearLayout linearFooter,
                                  @Nullable CircleProgressBinding includedToolbar, @NonNull LinearLayout linearActions,
                                  @NonNull LuvTemplateView templateView,
                                  @Nullable SingleLayoutBinding includedLoading,
                                  @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeTop,
                                  @NonNull RelativeLayout relativeBottom, @NonNull RelativeLayout relativeMiddle,
                                  @NonNull RecyclerView recyclerList, @NonNull View dividerView,
                                  @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull View dividerBottom, @NonNull GifImageView gifPrimary, @NonNull GifImageView gifSecondary) {
        // Passes the component, root and local field count to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.constraintRoot = constraintRoot;
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.playerView = playerView;
        this.imageThumb = imageThumb;
        this.imageAvatar = imageAvatar;
        this.relativeOverlay = relativeOverlay;
        this.linearFooter = linearFooter;
        this.includedToolbar = includedToolbar;
        this.linearActions = linearActions;
        this.templateView = templateView;
        this.includedLoading = includedLoading;
        this.progressBar = progressBar;
        this.relativeTop = relativeTop;
        this.relativeBottom = relativeBottom;
        this.relativeMiddle = relativeMiddle;
        this.recyclerList = recyclerList;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.dividerBottom = dividerBottom;
        this.gifPrimary = gifPrimary;
        this.gifSecondary = gifSecondary;
    }

}
