package com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces;

/** Told the selected range while a CrystalRangeSeekbar's thumbs move (values are Long). */
public interface OnRangeChangeListener {
    void onRangeChanged(Number minValue, Number maxValue);
}
