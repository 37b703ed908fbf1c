package com.elrorio.cleaner.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One temperature level mark: a small ring that a progress of 100 lights.
 */
public class CircularProgressBarBotton extends CircularProgressBar {
    public CircularProgressBarBotton(Context context, AttributeSet attrs) {
        // Adds no drawing of its own; it keeps the inherited ring and arc.
        super(context, attrs);
    }
}
