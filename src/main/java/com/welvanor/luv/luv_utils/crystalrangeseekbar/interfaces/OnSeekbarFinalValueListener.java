package com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces;

/** Told the value when the user lets go of a CrystalSeekbar thumb (the value is a Long). */
public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
