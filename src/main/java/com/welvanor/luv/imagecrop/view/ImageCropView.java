/*
 * An AppCompatImageView with only the two standard constructors, one for code and one for
 * inflation from XML; it adds no behaviour of its own.
 */
package com.welvanor.luv.imagecrop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the crop editor. */
public class ImageCropView extends AppCompatImageView {

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
