/*
 * Abstract view holder for an editor screen. It exposes 23 final view references: a toolbar,
 * title, subtitle, counter and hint texts, nine image views, six linear layouts, a template view,
 * an overlay view and a view pager. A concrete subclass finds these views in the inflated layout
 * and passes them to the protected constructor, which stores them once. The class binds no
 * variables, so rebinding, dirty flags and root tagging belong to ViewDataBinding and the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class EditorBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView saveImage;

    @NonNull
    public final ImageView editImage;

    @NonNull
    public final ImageView doneImage;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final LinearLayout toolsLayout;

    @NonNull
    public final LinearLayout colorLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final LinearLayout stickerLayout;

    @NonNull
    public final LinearLayout textLayout;

    /**
     * Typed as the template view class rather than a plain View, so a subclass must pass an
     * instance of that class or fail on its own cast.
     */
    @NonNull
    public final LuvTemplateView templateView;

    /**
     * Declared as plain View, so any view type fits this slot and callers get only View methods
     * without a cast.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters are matched by position only. Nine of them are ImageView, six are LinearLayout
     * and four are TextView, so swapping two arguments of the same type compiles and silently
     * attaches the wrong view to a field. Keep this order in step with every subclass that calls
     * it. localFieldCount is forwarded to ViewDataBinding, and bindingComponent goes through as an
     * untyped Object.
     */
    protected EditorBinding(Object bindingComponent, View root, int localFieldCount,
                            LinearLayout rootContainer, ImageView previewImage, ImageView iconImage,
                            ImageView closeImage, ImageView backImage, ImageView shareImage,
                            ImageView saveImage, ImageView editImage, ImageView doneImage,
                            ImageView deleteImage, LinearLayout toolsLayout,
                            LinearLayout colorLayout, LinearLayout filterLayout,
                            LinearLayout stickerLayout, LinearLayout textLayout,
                            LuvTemplateView templateView, View overlayView, Toolbar toolbar,
                            TextView titleText, TextView subtitleText, TextView counterText,
                            TextView hintText, ViewPager viewPager) {
        // The super call must come first, so the fields are set only after ViewDataBinding has
        // registered the root view.
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.previewImage = previewImage;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.saveImage = saveImage;
        this.editImage = editImage;
        this.doneImage = doneImage;
        this.deleteImage = deleteImage;
        this.toolsLayout = toolsLayout;
        this.colorLayout = colorLayout;
        this.filterLayout = filterLayout;
        this.stickerLayout = stickerLayout;
        this.textLayout = textLayout;
        this.templateView = templateView;
        this.overlayView = overlayView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.viewPager = viewPager;
    }

}
