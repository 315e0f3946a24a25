/*
 * Draws two concentric rings in one color, each with a rotating arc on top. The outer arc turns
 * clockwise and the inner arc counter-clockwise, by default at twice the outer speed. onMeasure
 * makes the view a square whose side is the width, then derives both radii and the outer arc
 * bounds. onDraw paints the rings and arcs, advances both angles and schedules its own next frame
 * after 10 ms, so the animation keeps running while the view is drawn. speedUp and speedReset
 * change only the per-frame step that the next onDraw applies.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.b.common.util.DisplayUtil;
import com.vallelia.cleaner.StringDecoder;

public class DoubleCircleView extends View {

    private Paint paint;

    private int viewWidth;

    private int viewHeight;

    /**
     * Angle in degrees. The outer angle grows and wraps to 0 once it passes 360; the inner angle
     * shrinks and wraps once it passes -360.
     */
    private float outerAngle = 0;

    private float innerAngle = 0;

    /**
     * Degrees added to the outer angle on each frame. The inner step is subtracted from the inner
     * angle.
     */
    private float outerSpeed = 1f;

    private float innerSpeed = 2.0f;

    private static final int ringColor = Color.parseColor(StringDecoder.decode(""));

    private RectF outerRect;

    private RectF innerRect;

    private float outerRadius;

    private float innerRadius;

    private static final int arcColorOne = Color.parseColor(StringDecoder.decode(""));

    private static final int arcColorTwo = Color.parseColor(StringDecoder.decode(""));


    public DoubleCircleView(Context context) {
        this(context,null);
    }

    public DoubleCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }


    private void initPaint() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The 30 px stroke matches the 30 px inset in onMeasure, so half the stroke (15 px) still
        // lies inside the view edge.
        paint.setStrokeWidth(30);
        paint.setStrokeCap(Paint.Cap.ROUND);

        outerRect = new RectF();

        innerRect = new RectF();

    }

    /**
     * Both steps grow fourfold, so the inner arc still turns twice as fast as the outer one.
     */
    public void speedUp(){
        outerSpeed = 4f;
        innerSpeed = 8f;
    }

    public void speedReset(){
        outerSpeed = 1f;
        innerSpeed = 2.0f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制
        paint.setColor(ringColor);
        canvas.drawCircle(viewWidth/2F,viewHeight/2F,outerRadius, paint);
        canvas.drawCircle(viewWidth/2F,viewHeight/2F,innerRadius, paint);
        paint.setColor(arcColorOne);
        // Sweeps 270 degrees starting 90 degrees past outerAngle. When outerAngle is 0 the arc
        // starts at the bottom, because Android measures angles clockwise from 3 o'clock.
        canvas.drawArc(outerRect, outerAngle + 90, 270, false, paint);
        paint.setColor(arcColorTwo);
        // A half ring starting 90 degrees before innerAngle, so at 0 it begins at the top.
        canvas.drawArc(innerRect,innerAngle - 90 , 180, false, paint);

        innerAngle -= innerSpeed;
        // A full turn looks the same as 0, so resetting keeps the value bounded with little
        // visible jump.
        if (innerAngle < -360){
            innerAngle = 0;
        }
        outerAngle += outerSpeed;
        if (outerAngle > 360){
            outerAngle = 0;
        }

        this.postInvalidateDelayed(10);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is read, so the height spec never changes the size.
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = viewWidth = size;
        setMeasuredDimension(size, size);

        // For a width of 600 the outer radius is 270, and the inner ring sits 30 dp inside it.
        outerRadius = viewWidth/2F-30;
        innerRadius = outerRadius - DisplayUtil.dp2px(30);

        // Insetting by 30 gives a box whose half-width equals outerRadius, so the arc lies exactly
        // on the outer ring.
        outerRect.set(30,30,viewWidth-30,viewHeight-30);
        innerRect.set(viewWidth / 2F- innerRadius, viewHeight /2F - innerRadius, viewWidth / 2F + innerRadius
                , viewHeight /2F + innerRadius);
    }
}
