/*
 * Stand-in for XPopup (com.lxj.xpopup): the spinner view of the loading popup. It draws a ring of
 * twelve spokes and turns it by one spoke every 80 ms while it is attached and visible.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private static final int SPOKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % SPOKES;
            invalidate();
            if (isAttachedToWindow() && isShown()) {
                postDelayed(this, 80);
            }
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        postDelayed(tick, 80);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        paint.setStrokeWidth(radius / 6f);
        for (int i = 0; i < SPOKES; i++) {
            paint.setAlpha(255 * ((i + SPOKES - step) % SPOKES + 1) / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - radius / 2f, cx, cy - radius + paint.getStrokeWidth(), paint);
            canvas.restore();
        }
    }
}
