package com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

/**
 * A one-thumb seek bar from 0 to rangeMax in whole units. setRangeMax and setValue take effect on
 * apply(); the final value listener gets the value (a Long) when the user lets go of the thumb.
 */
public class CrystalSeekbar extends SeekBar {
    private float rangeMax = 100f, value;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (finalValueListener != null) finalValueListener.finalValue((long) getProgress());
            }
        });
    }

    public CrystalSeekbar setRangeMax(float max) {
        rangeMax = max;
        return this;
    }

    public CrystalSeekbar setValue(float value) {
        this.value = value;
        return this;
    }

    public void apply() {
        setMax(Math.round(rangeMax));
        setProgress(Math.round(value));
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }
}
