/*
 * A RecyclerView subclass with no added behavior; its two constructors hand the context and XML
 * attributes to RecyclerView unchanged.
 */
package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The app's RecyclerView for card lists. */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
