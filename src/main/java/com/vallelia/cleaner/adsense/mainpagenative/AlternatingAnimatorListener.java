/*
 * Chains two animator sets of MainButtonLL2Fragment through one shared counter: each time the
 * animator this listener is attached to ends, the count goes up, and odd counts start the text set
 * after half a second while even counts restart the scale set after three seconds. Every listener
 * built with the same AnimationCounter object advances the same count.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.animation.Animator;
import android.animation.AnimatorSet;

import dl.util.AnimationCounter;

/**
 * Alternates between starting the text animation and restarting the scale animation
 * each time the scale animation ends.
 */
public final class AlternatingAnimatorListener implements Animator.AnimatorListener {
   final AnimationCounter counter;
   final MainButtonLL2Fragment fragment;

   @Override
   public void onAnimationStart(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.counter.count++;
      // Count 1 starts the text set, count 2 the scale set, count 3 the text set again; a null set
      // skips that turn, but the count has still advanced.
      if (this.counter.count % 2 != 0) {
         AnimatorSet txtSet = this.fragment.getTxtAnimatorSet();
         if (txtSet != null) {
            txtSet.setStartDelay(500L);
            txtSet.start();
         }
      } else {
         AnimatorSet scaleSet = this.fragment.getScaleAnimatorSet();
         if (scaleSet != null) {
            scaleSet.setStartDelay(3000L);
            scaleSet.start();
         }
      }

   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   AlternatingAnimatorListener(AnimationCounter counter, MainButtonLL2Fragment fragment) {
      this.counter = counter;
      this.fragment = fragment;
   }
}
