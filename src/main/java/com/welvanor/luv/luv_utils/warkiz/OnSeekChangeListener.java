package com.welvanor.luv.luv_utils.warkiz;

/** Told an IndicatorSeekBar's progress as it changes, and when a drag starts and stops. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
