/*
 * Holds typed references to the views of a crop and filter editor screen, so callers reach them as
 * fields instead of looking each one up by id. A concrete subclass resolves the views and passes
 * them to the protected constructor. That constructor hands the binding component, root and local
 * field count to ViewDataBinding, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.imagecrop.view.ImageCropView;
import com.welvanor.luv.luv_stickerView.LuvStickerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public abstract class CropEditorBinding extends ViewDataBinding {

    // views
    public final ImageCropView cropView;

    /**
     * Every view field is final and assigned once in the constructor, so a binding keeps the same
     * view objects for its whole lifetime.
     */
    public final GPUImageView gpuImageView;

    public final ImageView imageRotateLeft;

    public final ImageView imageRotateRight;

    public final ImageView imageFlipH;

    public final ImageView imageFlipV;

    public final ImageView imageReset;

    public final View divider;

    public final RelativeLayout layoutBottom;

    public final LinearLayout layoutTools;

    public final FrameLayout layoutFrame;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerFilters;

    public final LuvStickerView stickerView;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView statusText;




    // init
    protected CropEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageCropView cropView
        , GPUImageView gpuImageView
        , ImageView imageRotateLeft
        , ImageView imageRotateRight
        , ImageView imageFlipH
        , ImageView imageFlipV
        , ImageView imageReset
        , View divider
        , RelativeLayout layoutBottom
        , LinearLayout layoutTools
        , FrameLayout layoutFrame
        , ProgressBar progressBar
        , RecyclerView recyclerFilters
        , LuvStickerView stickerView
        , Toolbar toolbar
        , TextView titleText
        , TextView statusText
    ) {
        // ViewDataBinding is constructed before any field is assigned, as Java requires; the local
        // field count tells it how many observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter order exactly. Several parameters share a type: five
        // ImageViews and two TextViews. A subclass that passes two same-typed views in the wrong
        // order still compiles but wires the wrong view to the field.
        this.cropView = cropView;
        this.gpuImageView = gpuImageView;
        this.imageRotateLeft = imageRotateLeft;
        this.imageRotateRight = imageRotateRight;
        this.imageFlipH = imageFlipH;
        this.imageFlipV = imageFlipV;
        this.imageReset = imageReset;
        this.divider = divider;
        this.layoutBottom = layoutBottom;
        this.layoutTools = layoutTools;
        this.layoutFrame = layoutFrame;
        this.progressBar = progressBar;
        this.recyclerFilters = recyclerFilters;
        this.stickerView = stickerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.statusText = statusText;
    }

}
