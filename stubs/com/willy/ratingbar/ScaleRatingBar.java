// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar, not served here): a framework RatingBar of stars the user taps; getRating() gives the stars chosen.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
