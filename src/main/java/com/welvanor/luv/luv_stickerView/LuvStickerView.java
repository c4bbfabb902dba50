package com.welvanor.luv.luv_stickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame the image editor's stickers are laid on. */
public class LuvStickerView extends FrameLayout {

    public LuvStickerView(Context context) {
        super(context);
    }

    public LuvStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
