/*
 * Fades this view's background colour. changeColor reads the current colour from a ColorDrawable
 * background and animates to the target over one second with ArgbEvaluator, setting each frame's
 * colour as the new background.
 */
package com.wx.widget.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

// Home page background whose colour fades to a new one (e.g. while junk is found, back when cleaned).
public class ColorChangeBackground extends View {
    private ValueAnimator animator;

    public ColorChangeBackground(Context context) {
        super(context);
    }

    public ColorChangeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        Drawable background = getBackground();
        // Any other background, or none, counts as 0, fully transparent, so the first fade starts
        // from transparent.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    public void changeColor(int color) {
        // Cancelling first makes a new call start from the colour reached so far, and keeps two
        // animators from setting the background at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), getColor(), color);
        animator.setDuration(1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updating a view that is no longer in a window.
        if (animator != null) {
            animator.cancel();
        }
    }
}
