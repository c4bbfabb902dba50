// Stand-in for Google Mobile Ads (play-services-ads, not served here): the media of a native ad: a plain image.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class MediaContent {
    public Drawable getMainImage() {
        return new ColorDrawable(Color.rgb(255, 193, 7));
    }
}
