/*
 * Holds typed references to the views of a video screen. These include a PlayerView with play,
 * seek and loading views, a range seek bar with start and end texts, rows of icons, texts and
 * layouts for music, volume, speed, cut and share, a top bar and an export button. The protected
 * constructor initializes ViewDataBinding with the binding component, root and local field count,
 * then assigns thirty-one views and one included binding to final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.welvanor.luv.luv_utils.warkiz.IndicatorSeekBar;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    // views
    public final AppCompatButton exportButton; 
    public final RelativeLayout cutLayout;
    public final IndicatorSeekBar seekBar; 
    public final TextView musicText; 
    public final RelativeLayout speedLayout; 
    public final RelativeLayout musicLayout; 
    public final TextView speedText; 
    public final RelativeLayout controlsLayout; 
    public final AppCompatImageView musicIcon; 
    public final AppCompatImageView volumeIcon; 
    public final AppCompatImageView cutIcon; 
    public final AppCompatImageView backIcon; 
    public final LinearLayout toolsLayout; 
    /**
     * Unlike the other fields, includeToolbar is a child binding of type CircleProgressBinding
     * rather than a view, so its own views are reached through its fields.
     * ToolbarContainerBindingImpl shows how a subclass resolves such a child and forwards
     * invalidation, pending checks and execution to it.
     */
    public final CircleProgressBinding includeToolbar; 
    public final AppCompatImageView playIcon; 
    public final ProgressBar loadingBar; 
    /**
     * rangeSeekBar is a CrystalRangeSeekbar and seekBar an IndicatorSeekBar, two distinct widget
     * types, so neither field can stand in for the other.
     */
    public final CrystalRangeSeekbar rangeSeekBar; 
    public final RelativeLayout layoutTrim; 
    public final RelativeLayout shareLayout; 
    public final TextView volumeText; 
    public final RelativeLayout rangeLayout; 
    public final RelativeLayout volumeLayout; 
    public final TextView rangeText; 
    public final RelativeLayout playerLayout; 
    public final RelativeLayout seekLayout; 
    public final TextView startText; 
    public final TextView endText; 
    public final TextView titleText; 
    public final RelativeLayout topBar;
    public final PlayerView playerView; 
    public final TextView cutText; 
    public final RelativeLayout durationLayout; 




    // init
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton exportButton
        , RelativeLayout cutLayout
        , IndicatorSeekBar seekBar
        , TextView musicText
        , RelativeLayout speedLayout
        , RelativeLayout musicLayout
        , TextView speedText
        , RelativeLayout controlsLayout
        , AppCompatImageView musicIcon
        , AppCompatImageView volumeIcon
        , AppCompatImageView cutIcon
        , AppCompatImageView backIcon
        , LinearLayout toolsLayout
        , CircleProgressBinding includeToolbar
        , AppCompatImageView playIcon
        , ProgressBar loadingBar
        , CrystalRangeSeekbar rangeSeekBar
        , RelativeLayout layoutTrim
        , RelativeLayout shareLayout
        , TextView volumeText
        , RelativeLayout rangeLayout
        , RelativeLayout volumeLayout
        , TextView rangeText
        , RelativeLayout playerLayout
        , RelativeLayout seekLayout
        , TextView startText
        , TextView endText
        , TextView titleText
        , RelativeLayout topBar
        , PlayerView playerView
        , TextView cutText
        , RelativeLayout durationLayout
    ) {
        // ViewDataBinding is constructed before any field is assigned, as Java requires; the local
        // field count it receives sets how many observable local fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments mirror the parameter list one for one. Twelve RelativeLayouts, eight
        // TextViews and five AppCompatImageViews appear among the arguments, so a subclass that
        // passes two same-typed views in the wrong order compiles but wires the wrong view.
        this.exportButton = exportButton;
        this.cutLayout = cutLayout;
        this.seekBar = seekBar;
        this.musicText = musicText;
        this.speedLayout = speedLayout;
        this.musicLayout = musicLayout;
        this.speedText = speedText;
        this.controlsLayout = controlsLayout;
        this.musicIcon = musicIcon;
        this.volumeIcon = volumeIcon;
        this.cutIcon = cutIcon;
        this.backIcon = backIcon;
        this.toolsLayout = toolsLayout;
        // The child binding is stored like the views, so whoever builds this binding must create
        // it and pass it in.
        this.includeToolbar = includeToolbar;
        this.playIcon = playIcon;
        this.loadingBar = loadingBar;
        this.rangeSeekBar = rangeSeekBar;
        this.layoutTrim = layoutTrim;
        this.shareLayout = shareLayout;
        this.volumeText = volumeText;
        this.rangeLayout = rangeLayout;
        this.volumeLayout = volumeLayout;
        this.rangeText = rangeText;
        this.playerLayout = playerLayout;
        this.seekLayout = seekLayout;
        this.startText = startText;
        this.endText = endText;
        this.titleText = titleText;
        this.topBar = topBar;
        this.playerView = playerView;
        this.cutText = cutText;
        this.durationLayout = durationLayout;
    }

}
