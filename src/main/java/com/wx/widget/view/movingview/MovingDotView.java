/*
 * Draws white 4-pixel dots that each move 8% of their remaining distance toward the view's centre
 * every frame, then respawn at a random point on the largest circle that fits once within 2 px.
 * startMoving fills the dot arrays and starts a frame Runnable that re-posts itself on the view.
 * stopMoving and detaching end the loop by clearing the moving flag and removing that callback.
 */
package com.wx.widget.view.movingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

// Small dots drifting towards the centre of the clean button while it works.
public class MovingDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float[] dotX = new float[0];
    private float[] dotY = new float[0];
    /**
     * Milliseconds between frames, used by each re-post.
     */
    private int frameDelay;
    private boolean moving;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // A frame already queued when moving was cleared returns here without drawing or
            // rescheduling.
            if (!moving) {
                return;
            }
            step();
            invalidate();
            postDelayed(this, frameDelay);
        }
    };

    public MovingDotView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public MovingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Starts dotCount dots moving, one step every frameDelayMs. */
    public void startMoving(int dotCount, int frameDelayMs) {
        // Stops any earlier loop first, so two frame chains never run at once.
        stopMoving();
        dotX = new float[dotCount];
        dotY = new float[dotCount];
        for (int i = 0; i < dotCount; i++) {
            // Before layout, width and height are 0, so dots start at the top-left corner and
            // reach the circle only after their first respawn.
            placeAtEdge(i);
        }
        frameDelay = frameDelayMs;
        moving = true;
        post(frame);
    }

    public void stopMoving() {
        moving = false;
        removeCallbacks(frame);
        dotX = new float[0];
        dotY = new float[0];
        invalidate();
    }

    private void placeAtEdge(int i) {
        double angle = random.nextDouble() * Math.PI * 2;
        // Half the shorter side; e.g. a 200×300 view gives radius 100 around (100, 150).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        dotX[i] = getWidth() / 2f + (float) Math.cos(angle) * radius;
        dotY[i] = getHeight() / 2f + (float) Math.sin(angle) * radius;
    }

    private void step() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dotX.length; i++) {
            // Example: a dot 100 px right of centre is 92 px away after one step, about 8 px after
            // 30 steps, and respawns after 47 steps at about 1.99 px.
            dotX[i] += (cx - dotX[i]) * 0.08f;
            dotY[i] += (cy - dotY[i]) * 0.08f;
            if (Math.abs(cx - dotX[i]) < 2 && Math.abs(cy - dotY[i]) < 2) {
                placeAtEdge(i);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dotX.length; i++) {
            canvas.drawCircle(dotX[i], dotY[i], 4f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the loop stops; the dots stay in their arrays until stopMoving or startMoving
        // replaces them.
        moving = false;
        removeCallbacks(frame);
    }
}
