// Stand-in for ImageSlideshow's ImageSlider (com.denzcoskun.imageslider, not served here): a ViewFlipper that shows the slides' images in turn.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

/**
 * This stub flips plain ImageViews automatically, and only when there are two or more slides,
 * instead of the library's swipeable pager.
 */
public class ImageSlider extends ViewFlipper {

    public ImageSlider(Context context) {
        super(context);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideModel> slides) {
        stopFlipping();
        removeAllViews();
        for (SlideModel slide : slides) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(slide.imagePath);
            image.setScaleType(slide.scaleType.imageScaleType);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (slides.size() > 1) startFlipping();
    }
}
