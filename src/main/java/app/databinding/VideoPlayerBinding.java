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

/**
 * Public references to the player screen's views, plus an included layout's binding, all assigned
 * once in the constructor.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {

    // views
    public final AppCompatButton buttonPlay; 
    public final RelativeLayout layoutControls;
    public final IndicatorSeekBar seekBar; 
    public final TextView timeText; 
    public final RelativeLayout layoutTop; 
    public final RelativeLayout layoutBottom; 
    public final TextView durationText; 
    public final RelativeLayout layoutProgress; 
    public final AppCompatImageView iconBack; 
    public final AppCompatImageView iconForward; 
    public final AppCompatImageView iconShare; 
    public final AppCompatImageView iconMore; 
    public final LinearLayout layoutActions; 
    /**
     * This is the included layout's own binding, not a view. Its views are reached through it.
     */
    public final CircleProgressBinding includeToolbar; 
    public final AppCompatImageView iconLock; 
    public final ProgressBar loadingBar; 
    /**
     * rangeSeekBar and seekBar are different classes, so the compiler catches a swap between these
     * two.
     */
    public final CrystalRangeSeekbar rangeSeekBar; 
    public final RelativeLayout layoutTrim; 
    public final RelativeLayout layoutVolume; 
    public final TextView volumeText; 
    public final RelativeLayout layoutSpeed; 
    public final RelativeLayout layoutFilter; 
    public final TextView filterText; 
    public final RelativeLayout layoutCrop; 
    public final RelativeLayout layoutRotate; 
    public final TextView rotateText; 
    public final TextView saveText; 
    public final TextView shareText; 
    public final RelativeLayout layoutExport;
    public final PlayerView playerView; 
    public final TextView exportText; 
    public final RelativeLayout layoutFooter; 




    // init
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonPlay
        , RelativeLayout layoutControls
        , IndicatorSeekBar seekBar
        , TextView timeText
        , RelativeLayout layoutTop
        , RelativeLayout layoutBottom
        , TextView durationText
        , RelativeLayout layoutProgress
        , AppCompatImageView iconBack
        , AppCompatImageView iconForward
        , AppCompatImageView iconShare
        , AppCompatImageView iconMore
        , LinearLayout layoutActions
        , CircleProgressBinding includeToolbar
        , AppCompatImageView iconLock
        , ProgressBar loadingBar
        , CrystalRangeSeekbar rangeSeekBar
        , RelativeLayout layoutTrim
        , RelativeLayout layoutVolume
        , TextView volumeText
        , RelativeLayout layoutSpeed
        , RelativeLayout layoutFilter
        , TextView filterText
        , RelativeLayout layoutCrop
        , RelativeLayout layoutRotate
        , TextView rotateText
        , TextView saveText
        , TextView shareText
        , RelativeLayout layoutExport
        , PlayerView playerView
        , TextView exportText
        , RelativeLayout layoutFooter
    ) {
        // Thirty-two positional arguments with many repeated types: TextView, RelativeLayout and
        // AppCompatImageView. Swapping two of the same type compiles and silently wires the wrong
        // view, so the subclass casts must stay aligned with this order.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are final and public, so callers read them directly but cannot replace them after
        // construction.
        this.buttonPlay = buttonPlay;
        this.layoutControls = layoutControls;
        this.seekBar = seekBar;
        this.timeText = timeText;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.durationText = durationText;
        this.layoutProgress = layoutProgress;
        this.iconBack = iconBack;
        this.iconForward = iconForward;
        this.iconShare = iconShare;
        this.iconMore = iconMore;
        this.layoutActions = layoutActions;
        this.includeToolbar = includeToolbar;
        this.iconLock = iconLock;
        this.loadingBar = loadingBar;
        this.rangeSeekBar = rangeSeekBar;
        this.layoutTrim = layoutTrim;
        this.layoutVolume = layoutVolume;
        this.volumeText = volumeText;
        this.layoutSpeed = layoutSpeed;
        this.layoutFilter = layoutFilter;
        this.filterText = filterText;
        this.layoutCrop = layoutCrop;
        this.layoutRotate = layoutRotate;
        this.rotateText = rotateText;
        this.saveText = saveText;
        this.shareText = shareText;
        this.layoutExport = layoutExport;
        this.playerView = playerView;
        this.exportText = exportText;
        this.layoutFooter = layoutFooter;
    }

}
