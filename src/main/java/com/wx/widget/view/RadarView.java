/*
 * Shows a radar sweep: a circle filled with a sweep gradient from transparent to white, rotated
 * one more degree at each step and clipped to an oval outline. startAnimation launches a
 * RotateThread. While both flags hold and it is still the current rotator, that thread posts a
 * UI-thread task every 5 ms, which increments the angle, rebuilds rotateMatrix and invalidates.
 * onDraw applies the matrix before drawing the circle. onMeasure takes the size from the width
 * spec and rebuilds the paints, so the sweep is centered on that size. stopAnimation, also run on
 * detach, clears the flags and ends the loop.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.vallelia.cleaner.StringDecoder;

import java.util.Random;

/**
 * 雷达效果的扫描类
 */
public class RadarView extends FrameLayout {
    /**
     * Volatile so that the rotating thread sees changes made on the UI thread.
     */
    public volatile boolean animating = false;
    /**
     * Degrees turned so far. It is read and written only inside tasks posted to the UI thread and
     * grows by one per task.
     */
    private int rotation = 0;
    private volatile RotateThread rotator;
    private int[] randomArray;

    /**
     * Sign applied to the rotation: 1 or -1.
     */
    private int direction = 1;
    private volatile boolean threadAlive = true;

    protected class RotateThread extends Thread {
        private RadarView radarView;

        public RotateThread(RadarView radarView) {
            this.radarView = radarView;
        }

        @Override
        public void run() {
            // Starting a new thread replaces rotator, so an older thread leaves this loop at its
            // next check.
            while (threadAlive && rotator == this) {
                if (animating) {
                    //  更新雷达显示
                    radarView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread via post, so the angle and matrix change only
                            // between draws.
                            rotation = (rotation + 1);
                            rotateMatrix = new Matrix();
                            // Pivots on the center (size / 2, integer division), so the sweep
                            // turns in place.
                            rotateMatrix.preRotate(direction * rotation, size / 2, size / 2);
                            radarView.invalidate();
                        }
                    });
                    try {
                        // Spaces the posts about 5 ms apart. An interrupt is only logged, and the
                        // loop carries on.
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    }
                }
            }
        }
    }


    private Paint sweepPaint;
    private Paint dotPaint; private Shader sweepShader;
    private int size;
    private Matrix rotateMatrix;

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initRandomArray() {
        new Random();
        randomArray = new int[4];
        randomArray = new int[]{60, 220, 90, 180};
    }


    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < randomArray.length; i++) {
            if (i == 1) {
                dotPaint.setColor(Color.BLACK);
                dotPaint.setAlpha(0x1e);
            } else {
                dotPaint.setColor(Color.WHITE);
            }
        }
        // Rotating the whole canvas moves the gradient's bright edge around the circle.
        canvas.concat(rotateMatrix);
        //半径不要写死
        canvas.drawCircle(size / 2, size / 2, size / 2, sweepPaint); // 扫描效果的绘制
        super.onDraw(canvas);
        // Clips drawing to an oval matching the view bounds, so the rotated content shows as a
        // circle.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         // The size comes only from the width spec, defaulting to 300 px. The paints are rebuilt
         // on each measure, so the shader center follows the size.
         size = measureDimension(widthMeasureSpec, 300); //测量尺寸
        initPaint();
    }

    /**
     * 设置雷达扫描的方向
     *
     * @param direction 1为正方向，-1为反方向
     */
    public void setDirection(int direction) {
        // Only 1 and -1 are accepted; any other value throws.
        if (direction != 1 && direction != -1)
            throw new IllegalArgumentException(StringDecoder.decode(""));
        this.direction = direction;
    }

    private void initPaint() {
        setBackgroundColor(Color.TRANSPARENT);
        /**
         * 外环背景
         */
        sweepPaint = new Paint();
        sweepPaint.setColor(Color.TRANSPARENT);
        sweepPaint.setAntiAlias(true);
        // The gradient runs from transparent to white once around the center, giving the sweep's
        // fading tail.
        sweepShader = new SweepGradient(size / 2, size / 2, Color.TRANSPARENT, Color.WHITE); // 设置扫描背景
        // Alpha 0x5a is 90 of 255, so the sweep stays translucent.
        sweepPaint.setAlpha(0x5a);
        sweepPaint.setShader(sweepShader);



        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        initRandomArray();
    }

    public int measureDimension(int measureSpec, int defaultSize) {
        int result = defaultSize;
        //获得模式和尺寸
        int specMode = MeasureSpec.getMode(measureSpec); //模式
        int specSize = MeasureSpec.getSize(measureSpec); //尺寸

        // EXACTLY uses the spec size, and AT_MOST caps the default, so a default of 300 with a
        // maximum of 250 gives 250. UNSPECIFIED keeps the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }


    /**
     * Has effect only while animating. Clearing threadAlive makes the thread exit at its next loop
     * check.
     */
    public void stopAnimation() {
        if (animating) {
            threadAlive = false;
            animating = false;
        }
    }

    /**
     * Each call starts a new thread. Any earlier one stops because rotator no longer points to it.
     */
    public void startAnimation() {
        threadAlive = true;
        animating = true;
        rotator = new RotateThread(this);
        rotator.setName(StringDecoder.decode(""));
        rotator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the thread before detaching so it no longer posts redraws to this view.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
