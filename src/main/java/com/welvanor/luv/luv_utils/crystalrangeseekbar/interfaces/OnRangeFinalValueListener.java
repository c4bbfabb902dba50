package com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces;

/** Told the selected range when the user lets go of a CrystalRangeSeekbar thumb (values are Long). */
public interface OnRangeFinalValueListener {
    void onRangeFinalValue(Number minValue, Number maxValue);
}
