/*
 * Holds the views of a settings screen as public final fields, including a range seekbar, two
 * spinners, an ExoPlayer PlayerView and several RelativeLayout sections. One field,
 * controlsInclude, is the binding of an included layout rather than a view. The constructor
 * forwards root and localFieldCount to ViewDataBinding and assigns each field once, in the order
 * the parameters arrive, so a subclass must pass views in exactly that order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public abstract class SettingsBindingBase extends ViewDataBinding {

    // views
    public final LinearLayout settingsContainer;
    public final AppCompatButton saveButton;
    public final RelativeLayout headerLayout;
    public final AppCompatImageView backImage;
    public final LinearLayout optionsContainer;
    /**
     * An included layout's binding, not a view; the included layout's own views are reached
     * through it.
     */
    public final CircleProgressBinding controlsInclude;
    public final LinearLayout durationContainer;
    public final AppCompatImageView rangeIcon;
    public final ProgressBar progressBar;
    /**
     * CrystalRangeSeekbar comes from an external library; this class only keeps the reference.
     */
    public final CrystalRangeSeekbar rangeSeekbar;
    public final RelativeLayout startLayout;
    public final RelativeLayout endLayout;
    public final View divider;
    public final RelativeLayout overlayLayout;
    public final TextView durationText;
    public final RelativeLayout filterLayout;
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner secondSpinner;
    public final RelativeLayout spinnerLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final RelativeLayout rangeLayout;
    /**
     * PlayerView is ExoPlayer's UI view; this class stores it and never changes it.
     */
    public final PlayerView playerView;

    /**
     * Parameters match the field declarations one for one. Seven are RelativeLayout, two
     * AppCompatSpinner, three are label TextViews and two are AppCompatImageView, so position is
     * the only thing that tells same-typed views apart and a swap would compile without error.
     */
    protected SettingsBindingBase(Object bindingComponent, View root , int localFieldCount
        , LinearLayout settingsContainer
        , AppCompatButton saveButton
        , RelativeLayout headerLayout
        , AppCompatImageView backImage
        , LinearLayout optionsContainer
        , CircleProgressBinding controlsInclude
        , LinearLayout durationContainer
        , AppCompatImageView rangeIcon
        , ProgressBar progressBar
        , CrystalRangeSeekbar rangeSeekbar
        , RelativeLayout startLayout
        , RelativeLayout endLayout
        , View divider
        , RelativeLayout overlayLayout
        , TextView durationText
        , RelativeLayout filterLayout
        , AppCompatSpinner firstSpinner
        , AppCompatSpinner secondSpinner
        , RelativeLayout spinnerLayout
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , RelativeLayout rangeLayout
        , PlayerView playerView
        ) {

        super(bindingComponent, root, localFieldCount);
        this.settingsContainer = settingsContainer;
        this.saveButton = saveButton;
        this.headerLayout = headerLayout;
        this.backImage = backImage;
        this.optionsContainer = optionsContainer;
        this.controlsInclude = controlsInclude;
        this.durationContainer = durationContainer;
        this.rangeIcon = rangeIcon;
        this.progressBar = progressBar;
        this.rangeSeekbar = rangeSeekbar;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.divider = divider;
        this.overlayLayout = overlayLayout;
        this.durationText = durationText;
        this.filterLayout = filterLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.spinnerLayout = spinnerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.rangeLayout = rangeLayout;
        this.playerView = playerView;
    }

}
