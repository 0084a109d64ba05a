package com.braravio.datafactory.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 噪音检测控件: two circles with the current level in dB. While a check runs the outer circle
 * pulses; the result keeps the colours unless the level reaches the cap.
 */
public class NoiseCheckView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleInColor = Color.parseColor("#D7F1EC");
    private int circleOutColor = Color.parseColor("#36B99F");
    private String decibel = "0";
    private float pulse = 1f;
    private ValueAnimator animator;

    public NoiseCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(28f));
    }

    public void setDecibel(String decibel) {
        this.decibel = decibel;
        invalidate();
    }

    public void setCircleInColor(int color) {
        circleInColor = color;
        invalidate();
    }

    public void setCircleOutColor(int color) {
        circleOutColor = color;
        invalidate();
    }

    public void startCheck() {
        stopCheck();
        animator = ValueAnimator.ofFloat(0.85f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            pulse = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopCheck() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        pulse = 1f;
        invalidate();
    }

    /**
     * Ends the check showing the average level; at or above the cap the circles take the given
     * colours.
     */
    public void showResult(int average, int cap, int colorIn, int colorOut) {
        stopCheck();
        if (average >= cap) {
            circleInColor = colorIn;
            circleOutColor = colorOut;
        }
        setDecibel(String.valueOf(average));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        circlePaint.setColor(circleOutColor);
        canvas.drawCircle(cx, cy, radius * pulse, circlePaint);
        circlePaint.setColor(circleInColor);
        canvas.drawCircle(cx, cy, radius * 0.75f, circlePaint);
        textPaint.setColor(circleOutColor);
        canvas.drawText(decibel + "dB", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
