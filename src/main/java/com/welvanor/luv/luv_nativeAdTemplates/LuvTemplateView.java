package com.welvanor.luv.luv_nativeAdTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native ad template is shown in. */
public class LuvTemplateView extends FrameLayout {

    public LuvTemplateView(Context context) {
        super(context);
    }

    public LuvTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
