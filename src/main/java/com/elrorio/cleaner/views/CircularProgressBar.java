/*
 * Draws a ring gauge in place of ProgressBar's own drawable, since onDraw does not call super. It
 * paints a faint full circle, then a white arc sweeping clockwise from twelve o'clock by progress
 * over max. The stroke is an eighth of the view's shorter side.
 */
package com.elrorio.cleaner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round gauge: a faint ring, with an arc over it filled clockwise from the top to the progress
 * (0 to 100). setProgress redraws it.
 */
public class CircularProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style makes the bar determinate, so getProgress and getMax hold real
        // values.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the thick line stays inside the view; a 160 px square gets a
        // 20 px stroke and a circle from 10 to 150.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90 degrees is the top; a progress of 25 out of 100 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(bounds, -90, 360f * getProgress() / getMax(), false, paint);
    }
}
