/*
 * Draws a large gradient-filled circle over a halo circle. Behind them, three circles of one color
 * have centers that travel around a 25 px orbit about the view center at different speeds, giving
 * a layered, wobbling edge. onSizeChanged computes the radii, builds the orbit path and its
 * PathMeasure, creates both radial shaders and recreates the dots. onDraw moves each dot along the
 * orbit and draws it, then draws the halo and the main circle and schedules the next frame after
 * 10 ms. setMainColor and setShader change the main circle's fill from the next frame on.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.b.common.util.DisplayUtil;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MoveCircleView extends View {
    private Paint haloPaint;
    private Paint shaderPaint;
    private Paint dotPaint;
    private Shader radialShaderOne;
    private Shader radialShaderTwo;

    private float centerX, centerY, radius;

    private Path orbitPath;
    private PathMeasure orbitMeasure;
    private float orbitLength;
    private float[] position;

    private List<Dot> dots;

    /**
     * Applied to the main circle's paint on every frame.
     */
    private int alpha;

    private float dotRadius;

    private int mainColor;
    private final static int color = Color.parseColor(StringDecoder.decode(""));

    static {
        Color.parseColor(StringDecoder.decode(""));
    }

    public MoveCircleView(Context context) {
        this(context,null);
    }

    public MoveCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);

        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setDither(true);

        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setDither(true);

        alpha = 255;

        orbitPath = new Path();
        position = new float[2];

        dots = new ArrayList<>();

        mainColor = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Screens at most 1920 px tall keep a 20 dp margin around the main circle; taller screens
        // keep 40 dp.
        if (DisplayUtil.getScreenHeight() <= 1920){
            radius = Math.min(w,h) * 1.0f / 2 - DisplayUtil.dp2px(20);
        }else {
            radius = Math.min(w,h) * 1.0f / 2 - DisplayUtil.dp2px(40);
        }
        // Dot circles are 40 px larger than the main circle. If one, pushed 25 px off-center by
        // the orbit, would reach half the height, it is shrunk to h/2 - 30. For example, with h =
        // 600 and radius 270: 310 + 25 >= 300, so dotRadius becomes 270.
        dotRadius = radius + 40;

        if (dotRadius + 25 >= h*1.0f/2){
            dotRadius = h*1.0f/2-30;
        }
        centerX = w*1.0f/2;
        centerY = h*1.0f/2;

        orbitPath.reset();
        // The orbit is a 25 px circle around the center, so its measured length is about 2 * pi *
        // 25, roughly 157.
        orbitPath.addCircle(centerX, centerY, 25, Path.Direction.CCW);
        orbitMeasure = new PathMeasure(orbitPath, true);
        orbitLength = orbitMeasure.getLength();

        // Centered at 70% of the width and 30% of the height with a 600 px radius. The three
        // colors are spaced evenly because no positions are given, and CLAMP keeps the last color
        // beyond 600 px.
        radialShaderOne = new RadialGradient(w*0.7f, h*0.3f, 600, new int[]{
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        }, null, Shader.TileMode.CLAMP);

        radialShaderTwo = new RadialGradient(w*0.7f, h*0.3f, 600, new int[]{
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        }, null, Shader.TileMode.CLAMP);

        shaderPaint.setShader(radialShaderOne);
        haloPaint.setShader(radialShaderTwo);

        // Speeds are 0.3, 0.6 and 0.9 px per frame, and start distances are one third, two thirds
        // and all of the orbit length. The third dot wraps to 0 on its first advance.
        dots = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            Dot dot = new Dot();
            dot.setSpeed(i * 0.3f);
            dot.setDistance(orbitLength * i *1.0f / 3);
            dots.add(dot);
        }

    }

    /**
     * Clearing radialShaderOne lets the plain color show, because onDraw sets that field on
     * shaderPaint each frame. The dots also take mainColor.
     */
    public void setMainColor(int color) {
        this.radialShaderOne = null;
        this.mainColor = color;
        shaderPaint.setColor(color);
    }

    /**
     * Takes effect on the next frame. A later onSizeChanged overwrites it with a new radial
     * gradient.
     */
    public void setShader(Shader shader){
        this.radialShaderOne = shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        dotPaint.setShader(null);
        dotPaint.setColor(mainColor);
        for (int i = 0; i < dots.size(); i++) {
            // advance adds the speed and returns the new distance. Reaching the orbit length wraps
            // the dot back to its start.
            if (dots.get(i).advance() >= orbitLength) {
                dots.get(i).setDistance(0);
            }
            // Before the first size change there is no measure, and the dot is drawn at the
            // previous position, which starts at (0, 0).
            if (orbitMeasure!=null){
                orbitMeasure.getPosTan(dots.get(i).distance, position, null);
            }

            // The first dot is opaque, the second has alpha 100 and the third alpha 50.
            if (i > 0) {
                dotPaint.setAlpha(150 - i * 50);
            }else{
                dotPaint.setAlpha(255);
            }
            canvas.drawCircle(position[0], position[1], dotRadius, dotPaint);
            canvas.drawCircle(position[0], position[1], dotRadius, dotPaint);
        }

        // Re-applied on every frame so that changes from setMainColor and setShader appear.
        shaderPaint.setShader(radialShaderOne);
        shaderPaint.setAlpha(alpha);
        // The halo is drawn first with the same radius, so the main circle is composited over it.
        canvas.drawCircle(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2, radius, haloPaint);
        canvas.drawCircle(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2, radius, shaderPaint);

        this.postInvalidateDelayed(10);

    }

    /**
     * A dot's distance along the orbit path and the step added to it on each frame.
     */
    private static class Dot {
        private float speed, distance;

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public float advance() {
            return distance += speed;
        }
    }
}
