// Stand-in for ImageSlideshow's SlideModel (com.denzcoskun.imageslider, not served here): one slide, a drawable and how it is scaled.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    public final int imagePath;
    public final ScaleTypes scaleType;

    public SlideModel(int imagePath, ScaleTypes scaleType) {
        this.imagePath = imagePath;
        this.scaleType = scaleType;
    }
}
