/*
 * Provides a GridLayoutManager that differs from the stock one in nothing else. It can be created
 * in code with a span count, or from XML layout attributes through the four-argument constructor.
 */
package com.welvanor.luv.luv_customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class LuvMyGridLayoutManager  extends GridLayoutManager {
    public LuvMyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LuvMyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Turns predictive item animations off; both constructors only pass their arguments through.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
