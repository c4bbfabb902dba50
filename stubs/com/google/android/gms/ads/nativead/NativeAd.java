// Stand-in for Google Mobile Ads (play-services-ads, not served here): a native ad with plain placeholder text and image.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Unlike a loaded SDK ad, every asset here is a fixed placeholder, and price, store and rating are
 * always null.
 */
public class NativeAd {
    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(255, 193, 7));
        }
    }

    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "This is a placeholder ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public void destroy() {
    }
}
