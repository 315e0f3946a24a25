/*
 * Fills the top 70% of the view with a vertical linear gradient and closes it at the bottom with a
 * downward-bulging quadratic curve. One of three gradients is picked by a mode number, and
 * setBackgroundColor is overridden to take that mode instead of a color. The gradients are built
 * in onSizeChanged, so a mode set before the first layout is only stored and applied there. A mode
 * set afterwards swaps the shader and redraws at once.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallelia.cleaner.StringDecoder;

public class MainBackView extends View {

    private Paint paint;

    private Path wavePath;

    private float viewWidth;

    private float viewHeight;

    // 2 and 3 select the second and third gradient, anything else the first.
    private int shaderMode = 1;

    private Shader currentShader;

    private Shader gradientOne;
    private Shader gradientTwo;
    private Shader gradientThree;

    public MainBackView(Context context) {
        this(context, null);
    }

    public MainBackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {

        paint = new Paint();

        wavePath = new Path();

        paint.setAntiAlias(true);
        paint.setDither(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Only the first 70% of the height is covered, because viewHeight holds h * 0.7.
        canvas.drawRect(0,0,viewWidth*1.0f,viewHeight,paint);
        wavePath.moveTo(0, viewHeight);
        // The control point lies 300 px below the rectangle's bottom edge. The curve's midpoint
        // therefore dips 150 px below it, at (width/2, viewHeight + 150), and filling the path
        // closes it back along the straight edge.
        wavePath.quadTo(viewWidth / 2f, viewHeight + 300, viewWidth, viewHeight);
        canvas.drawPath(wavePath, paint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Dimensions are taken only from the first non-zero size, and later size changes keep
        // them. For example, h = 1000 gives viewHeight 700.
        if (viewWidth == 0 || viewHeight==0) {
            viewWidth = w * 1.0f;
            viewHeight = h * 0.7f;
        }

        // Each gradient runs top to bottom down to viewHeight + 300, the curve's control depth, so
        // its colors span both the rectangle and the bulge. CLAMP repeats the end colors past
        // either end.
        gradientOne = new LinearGradient(viewWidth, 0, viewWidth, viewHeight + 300,
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.CLAMP);

        gradientTwo = new LinearGradient(viewWidth, 0, viewWidth, viewHeight + 300,
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.CLAMP);

        gradientThree = new LinearGradient(viewWidth, 0, viewWidth, viewHeight + 300,
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.CLAMP);

        // Mode 1 and any unlisted value fall through to the first gradient.
        switch (shaderMode){
            case 1:
                default:
                    currentShader = gradientOne;
                    break;
            case 2:
                currentShader = gradientTwo;
                break;
            case 3:
                currentShader = gradientThree;
                break;
        }
        paint.setShader(currentShader);
    }

    @Override
    public void setBackgroundColor(int color) {

        // The mode is always stored. The shader is swapped only once onSizeChanged has built the
        // gradients, which gradientOne being non-null signals.
        this.shaderMode = color;
        if (gradientOne != null) {
            paint.setShader(color == 2 ? gradientTwo : color == 3 ? gradientThree : gradientOne);
            invalidate();
        }
    }
}
