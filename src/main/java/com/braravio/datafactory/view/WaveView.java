/*
 * Draws a scrolling amplitude waveform around a horizontal baseline. Callers push samples through
 * addData, which keeps at most the 200 newest in a queue and can request a redraw from any thread.
 * onDraw moves the origin to the vertical middle, draws the baseline, then draws one vertical bar
 * per sample from the right edge leftwards, newest first. Styling comes from XML attributes at
 * construction and is held in two Paint objects, so the colour and stroke-width setters rebuild
 * them through resetPaints.
 */
package com.braravio.datafactory.view;

import com.braravio.datafactory.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import java.util.concurrent.LinkedBlockingQueue;
import timber.log.Timber;

public class WaveView extends View {

    /**
     * Pixel size from onSizeChanged, zero before the first layout; width is the x where the newest
     * bar and the baseline start.
     */
    private float width;
    private float height;
    /**
     * 绘制波纹的画笔
     */
    private Paint wavePaint;
    /**
     * 绘制基线的画笔
     */
    private Paint baseLinePaint;
    /**
     * 存放 振幅 的 队列
     */
    private LinkedBlockingQueue<Integer> amplitudes = new LinkedBlockingQueue<>(1024);
    /**
     * 振幅最大值
     */
    private short maxValue = 100;

    /**
     * 声响振幅间距。
     */
    private float space = SizeUtils.dp2px(3f);

    /**
     * 绘制波纹颜色
     */
    private int waveColor = Color.BLACK;
    /**
     * 绘制基线颜色
     */
    private int baseLineColor = Color.BLACK;
    /**
     * 线的宽度
     */
    private float waveStrokeWidth = 1f;

    private int invalidateTime = 500;

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * 绘制基线
     *
     * @param canvas
     */
    private void drawBaseLine(Canvas canvas) {
        // This runs after onDraw's translate, so y = 0 is the vertical centre; the line spans the
        // full width.
        canvas.drawLine(width, 0, 0, 0, baseLinePaint);
    }

    /**
     * 绘制波形
     *
     * @param canvas
     */
    private void drawWave(Canvas canvas) {
        // toArray copies the queue oldest first, so addData calls on another thread cannot change
        // the array during this loop.
        Object[] samples = amplitudes.toArray();
        // Index samples.length - i - 1 walks the copy backwards, so i = 0 is the newest sample.
        for (int i = 0; i < samples.length; i++) {
            // Each older sample sits space px further left: with width 300 and space 9, i = 2
            // lands at x = 282, and bars past the left edge fall off the canvas.
            float x = width - i * space;
            //获取振幅的高度
            int h = Integer.parseInt("" + samples[samples.length - i - 1]) / 4;
            //将值转换为px
            float top = SizeUtils.dp2px(-h);
            // The bar reaches h dp above and below the baseline, where h is the sample divided by
            // 4 with truncation: 40 gives ±10 dp, and 7 gives ±1 dp.
            float bottom = SizeUtils.dp2px(h);
            canvas.drawLine(x, top, x, bottom, wavePaint);
        }
    }


    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each attribute falls back to its field's initial value when XML and the style leave it
        // out; the TypedArray must be recycled once it has been read.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        waveColor = t.getColor(R.styleable.WaveView_wv_waveColor, waveColor);
        baseLineColor = t.getColor(R.styleable.WaveView_wv_baseLineColor, baseLineColor);
        waveStrokeWidth = t.getDimension(R.styleable.WaveView_wv_waveStrokeWidth, waveStrokeWidth);
        // The cast to short wraps values above 32767.
        maxValue = (short) t.getInt(R.styleable.WaveView_wv_maxValue, maxValue);
        invalidateTime = t.getInt(R.styleable.WaveView_wv_invalidateTime, invalidateTime);
        space = t.getDimension(R.styleable.WaveView_wv_space, space);
        t.recycle();
        // Paints are built only after the attributes are read, so they pick up the XML colours and
        // stroke width.
        initPaints();
    }

    private void initPaints() {
        //波形画笔
        wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setStrokeWidth(waveStrokeWidth);
        wavePaint.setAntiAlias(true);
        wavePaint.setFilterBitmap(true);
        wavePaint.setStyle(Paint.Style.FILL);

        //基线画笔
        baseLinePaint = new Paint();
        baseLinePaint.setColor(baseLineColor);
        // The baseline keeps a fixed 1 px stroke; waveStrokeWidth affects only the bars.
        baseLinePaint.setStrokeWidth(1);
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setFilterBitmap(true);
        baseLinePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置新的振幅
     *
     * @param strength 振幅
     */
    @SuppressLint("BinaryOperationInTimber")
    public void addData(int strength) {
        Timber.v("AddData" + strength);
        // Caps the history at 200: a full queue drops its oldest sample before the new one is
        // added, so this method never fills the 1024 capacity.
        if (amplitudes.size() == 200) {
            amplitudes.poll();
        }
        amplitudes.offer(strength);
        // postInvalidate rather than invalidate lets samples arrive from a non-UI thread.
        postInvalidate();
    }

    /**
     * 清除记录
     */
    public void clearData() {
        // Empties the history; the reset that follows posts a redraw that leaves only the
        // baseline.
        amplitudes.clear();

        resetPaints();
    }

    /**
     * 重置画笔
     */
    public void resetPaints() {
        // Recreates both paints from the current fields, because the setters change only the
        // fields and the old paints would keep their old colour and width.
        initPaints();
        postInvalidate();

    }

    public int getInvalidateTime() {
        return invalidateTime;
    }


    public short getMax() {
        return maxValue;
    }

    public float getSpace() {
        return space;
    }

    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    public int getmBaseLineColor() {
        return baseLineColor;
    }

    public int getmWaveColor() {
        return waveColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline is drawn first so the bars paint over it.
        canvas.translate(0, height / 2);
        drawBaseLine(canvas);
        drawWave(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
    }

    /**
     * 是否设置常量
     */
    public void setMaxConstant(boolean maxConstant) {
    }

    /**
     * 设置绘制刷新的时间
     *
     * @param invalidateTime 刷新间距
     */
    public void setInvalidateTime(int invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    /**
     * 设置振幅常量
     *
     * @param max
     */
    public void setMax(short max) {
        this.maxValue = max;
    }

    /**
     * 设置振幅间距
     *
     * @param space
     */
    public void setSpace(float space) {
        // No redraw is requested; the new spacing shows on the next draw, such as the one the next
        // addData posts.
        this.space = space;
    }

    /**
     * 设置线条宽度
     *
     * @param waveStrokeWidth
     */
    public void setWaveStrokeWidth(float waveStrokeWidth) {
        // The stroke width lives inside wavePaint, so the paints are rebuilt and a redraw is
        // posted.
        this.waveStrokeWidth = waveStrokeWidth;
        resetPaints();
    }

    public void setmBaseLineColor(int mBaseLineColor) {
        this.baseLineColor = mBaseLineColor;
        resetPaints();
    }

    public void setmWaveColor(int mWaveColor) {
        this.waveColor = mWaveColor;
        resetPaints();
    }
}
