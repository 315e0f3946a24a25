/*
 * Runs the animations of a clean button screen and switches its labels between a scanning state
 * and a prompt to clean. startScan writes the state text, shows the unit label and starts an
 * endless rotation of clean_view. finishScan waits one second, cancels that rotation and stops the
 * moving dot. Cancelling the rotation fires its end listener, which builds and starts a pulsing
 * scale set on both clean images and a separate scale set on the size text, the two linked by
 * listeners. The three animators live in fields shared by these methods, and setCleanCompleted and
 * onDestroyView strip their listeners and cancel them.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.GuideClickButton;
import com.wx.widget.view.movingview.MovingDotView;

import dl.util.AnimationCounter;
import dl.runtime.NullChecks;

public final class MainButtonLL2Fragment extends BaseCleanButtonFragment {
   /**
    * Endless rotation of clean_view; each startRotateAnimator call replaces it and
    * stopRotateAnimator cancels it.
    */
   private ObjectAnimator rotateAnimator;
   /**
    * Scale pulse of tv_size; when it ends, its listener restarts scaleAnimatorSet after a delay.
    */
   private AnimatorSet txtAnimatorSet;
   /**
    * Scale pulse of clean_view and clean_view1, started as soon as initScaleAnimator builds it.
    */
   private AnimatorSet scaleAnimatorSet;

   @Override
   protected int getLayoutResID() {
      return R.layout.fragment_main_button_ll_2;
   }

   @Override
   public void finishScan() {
      // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
      // that has one, such as the main thread where fragment callbacks arrive.
      Handler handler = new Handler();
      final MainButtonLL2Fragment fragment = this;
      // The runnable fires 1000 ms later, so the rotation and the moving dot keep running for one
      // more second after the scan reports its end.
      handler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            String paramName = StringDecoder.decode("");
            NullChecks.checkNotNullParameter(fragment, paramName);
            // Cancelling the rotation also makes the animator call onAnimationEnd, and that
            // callback starts the scale pulse.
            fragment.stopRotateAnimator();
            // The view may already be destroyed when the runnable fires, so a null root skips the
            // dot lookup.
            View root = fragment.getView();
            MovingDotView movingDot = root == null ? null : (MovingDotView)root.findViewById(com.vallelia.cleaner.R.id.moving_dot);
            if (movingDot != null) {
               movingDot.stopMoving();
            }

         }
      }, 1000L);
   }

   public final ObjectAnimator getRotateAnimator() {
      return this.rotateAnimator;
   }

   public final AnimatorSet getTxtAnimatorSet() {
      return this.txtAnimatorSet;
   }

   public final AnimatorSet getScaleAnimatorSet() {
      return this.scaleAnimatorSet;
   }

   public final void setRotateAnimator(ObjectAnimator rotateAnimator) {
      this.rotateAnimator = rotateAnimator;
   }

   public final void setTxtAnimatorSet(AnimatorSet txtAnimatorSet) {
      this.txtAnimatorSet = txtAnimatorSet;
   }

   public final void setScaleAnimatorSet(AnimatorSet scaleAnimatorSet) {
      this.scaleAnimatorSet = scaleAnimatorSet;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      String paramName = StringDecoder.decode("");
      NullChecks.checkNotNullParameter(view, paramName);
      super.onViewCreated(view, savedInstanceState);
      GuideClickButton goButton = (GuideClickButton)this.getView().findViewById(com.vallelia.cleaner.R.id.btn_go);
      final MainButtonLL2Fragment fragment = this;
      // The go button and the clean_view image registered below both route to the same
      // buttonClicked handler.
      goButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            String name = StringDecoder.decode("");
            NullChecks.checkNotNullParameter(fragment, name);
            fragment.buttonClicked();
         }
      });
      MovingDotView movingDot = (MovingDotView)this.getView().findViewById(com.vallelia.cleaner.R.id.moving_dot);
      // The dots start moving as soon as the view exists, before any scan, and finishScan stops
      // them.
      movingDot.startMoving(20, 50);

      ((ImageView)this.getView().findViewById(com.vallelia.cleaner.R.id.clean_view)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            String name = StringDecoder.decode("");
            NullChecks.checkNotNullParameter(fragment, name);
            fragment.buttonClicked();
         }
      });
   }

   @Override
   public void setJunkSize(@Nullable CharSequence junkSize) {
      // The given size text is ignored, and every call resets the labels to the clean prompt
      // through checkNoSize.
      this.checkNoSize();
   }

   @Override
   public void setCleanCompleted(boolean showing) {
      super.setCleanCompleted(showing);
      // The isAdded check guards checkNoSize, which reads the labels through getView and needs a
      // view to exist.
      if (showing && this.isAdded()) {
         this.checkNoSize();
         AnimatorSet animatorSet = this.txtAnimatorSet;
         if (animatorSet != null) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd, and
            // the text set's end listener would otherwise restart the scale pulse.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
         }

         // The scale set's listener is detached the same way, so the cancel reaches none of its
         // callbacks.
         animatorSet = this.scaleAnimatorSet;
         if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
         }

      }
   }

   @Override
   protected void showJunkSize(long junkSize) {
      if (this.getActivity() != null && this.isAdded()) {
         // getSizeStr splits the junk size into display parts: index 0 goes to tv_size and index 1
         // goes to tv_unit.
         String[] result = this.getSizeStr(junkSize);
         TextView textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_size);
         if (textView != null) {
            textView.setText(result[0]);
         }

         textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_unit);
         if (textView != null) {
            textView.setText(result[1]);
         }

      }
   }

   @Override
   public void startScan() {
      TextView textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_state);
      if (textView != null) {
         textView.setText(StringDecoder.decode(""));
      }

      textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_unit);
      if (textView != null) {
         // The unit label is shown again because checkNoSize hides it with GONE.
         textView.setVisibility(View.VISIBLE);
      }

      this.startRotateAnimator();
   }

   public final void startRotateAnimator() {
      // The rotation runs from 0 to 360 degrees in 1500 ms with a linear interpolator and endless
      // restarts. The image therefore turns at a steady 240 degrees per second, with no pause at
      // the wrap point.
      ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView)this.getView().findViewById(com.vallelia.cleaner.R.id.clean_view), View.ROTATION, new float[]{0.0F, 360.0F});
      this.rotateAnimator = animator;
      if (animator != null) {
         animator.setRepeatCount(ValueAnimator.INFINITE);
         animator.setRepeatMode(ValueAnimator.RESTART);
         animator.setInterpolator(new LinearInterpolator());
         animator.setDuration(1500L);
         // once the endless rotation is cancelled, switch to the pulsing scale animation
         animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
               MainButtonLL2Fragment.this.initScaleAnimator();
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
         });
         animator.start();
      }
   }

   public final void stopRotateAnimator() {
      ObjectAnimator animator = this.rotateAnimator;
      if (animator != null) {
         // cancel ends the animator, which triggers its end listener and so initScaleAnimator.
         animator.cancel();
      }

   }

   private final void initScaleAnimator() {
      // All six scale animators share the keyframes 1, 1, 1.1, 0.9, 1.05, 0.95, 1: a hold, then a
      // wobble that shrinks from 10 percent to 5 percent and settles at normal size. Seven values
      // give six equal steps, so within a 1000 ms pass each step lasts about 167 ms.
      ObjectAnimator cleanViewScaleX = ObjectAnimator.ofFloat((ImageView)this.getView().findViewById(com.vallelia.cleaner.R.id.clean_view), View.SCALE_X, new float[]{1.0F, 1.0F, 1.1F, 0.9F, 1.05F, 0.95F, 1.0F});
      String message = StringDecoder.decode("");
      NullChecks.checkNotNullExpressionValue(cleanViewScaleX, message);
      ObjectAnimator cleanViewScaleY = ObjectAnimator.ofFloat((ImageView)this.getView().findViewById(com.vallelia.cleaner.R.id.clean_view), View.SCALE_Y, new float[]{1.0F, 1.0F, 1.1F, 0.9F, 1.05F, 0.95F, 1.0F});
      message = StringDecoder.decode("");
      NullChecks.checkNotNullExpressionValue(cleanViewScaleY, message);
      ObjectAnimator cleanView1ScaleX = ObjectAnimator.ofFloat((ImageView)this.getView().findViewById(com.vallelia.cleaner.R.id.clean_view1), View.SCALE_X, new float[]{1.0F, 1.0F, 1.1F, 0.9F, 1.05F, 0.95F, 1.0F});
      message = StringDecoder.decode("");
      NullChecks.checkNotNullExpressionValue(cleanView1ScaleX, message);
      ObjectAnimator cleanView1ScaleY = ObjectAnimator.ofFloat((ImageView)this.getView().findViewById(com.vallelia.cleaner.R.id.clean_view1), View.SCALE_Y, new float[]{1.0F, 1.0F, 1.1F, 0.9F, 1.05F, 0.95F, 1.0F});
      message = StringDecoder.decode("");
      NullChecks.checkNotNullExpressionValue(cleanView1ScaleY, message);
      ObjectAnimator txtScaleX = ObjectAnimator.ofFloat((TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_size), View.SCALE_X, new float[]{1.0F, 1.0F, 1.1F, 0.9F, 1.05F, 0.95F, 1.0F});
      message = StringDecoder.decode("");
      NullChecks.checkNotNullExpressionValue(txtScaleX, message);
      ObjectAnimator txtScaleY = ObjectAnimator.ofFloat((TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_size), View.SCALE_Y, new float[]{1.0F, 1.0F, 1.1F, 0.9F, 1.05F, 0.95F, 1.0F});
      message = StringDecoder.decode("");
      NullChecks.checkNotNullExpressionValue(txtScaleY, message);
      // The text pulse is slower. Each pass takes 1500 ms in six steps of 250 ms, and with one
      // repeat the set runs two passes, 3000 ms in all.
      txtScaleX.setDuration(1500L);
      txtScaleY.setDuration(1500L);
      txtScaleX.setRepeatCount(1);
      txtScaleY.setRepeatCount(1);
      AnimatorSet animatorSet = new AnimatorSet();
      txtAnimatorSet = animatorSet;
      if (animatorSet != null) {
         AnimatorSet.Builder builder = animatorSet.play(txtScaleX);
         if (builder != null) {
            builder.with(txtScaleY);
         }
      }
      animatorSet = new AnimatorSet();
      scaleAnimatorSet = animatorSet;
      if (animatorSet != null) {
         // A duration set on an AnimatorSet overrides each child's own duration. Each of the four
         // image animators therefore runs 1000 ms per pass, and with a repeat count of one it runs
         // two passes.
         animatorSet.setDuration(1000L);
      }
      cleanViewScaleX.setRepeatCount(1);
      cleanViewScaleY.setRepeatCount(1);
      cleanView1ScaleX.setRepeatCount(1);
      cleanView1ScaleY.setRepeatCount(1);
      animatorSet = scaleAnimatorSet;
      if (animatorSet != null) {
         // An interpolator set on the AnimatorSet is passed to every child, so each keyframe step
         // changes at a constant rate.
         animatorSet.setInterpolator(new LinearInterpolator());
      }
      animatorSet = scaleAnimatorSet;
      if (animatorSet != null) {
         // play and with start all four image animators together, so both images scale in X and Y
         // in step.
         AnimatorSet.Builder builder = animatorSet.play(cleanViewScaleX);
         if (builder != null) {
            AnimatorSet.Builder builder1 = builder.with(cleanViewScaleY);
            if (builder1 != null) {
               AnimatorSet.Builder builder2 = builder1.with(cleanView1ScaleX);
               if (builder2 != null) {
                  builder2.with(cleanView1ScaleY);
               }
            }
         }
      }
      animatorSet = scaleAnimatorSet;
      if (animatorSet != null) {
         // The scale set starts right away; txtAnimatorSet is only built and given a listener in
         // this method, not started.
         animatorSet.start();
      }
      AnimationCounter counter = new AnimationCounter();
      animatorSet = scaleAnimatorSet;
      if (animatorSet != null) {
         // Each call of initScaleAnimator hands this listener a fresh counter along with this
         // fragment.
         animatorSet.addListener(new AlternatingAnimatorListener(counter, this));
      }
      animatorSet = txtAnimatorSet;
      if (animatorSet != null) {
         animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
               AnimatorSet scaleSet = MainButtonLL2Fragment.this.getScaleAnimatorSet();
               if (scaleSet != null) {
                  // The 500 ms delay stays on the set, so it also applies to any later start of
                  // scaleAnimatorSet.
                  scaleSet.setStartDelay(500L);
                  scaleSet.start();
               }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
         });
      }
   }

   /**
    * Puts the labels into the idle prompt: the unit is hidden, the size text shows the
    * one_key_clean string and the state text shows the click_to_clean string. The lookups
    * dereference getView, so callers must run while the view exists.
    */
   private final void checkNoSize() {
      TextView textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_unit);
      if (textView != null) {
         textView.setVisibility(View.GONE);
      }

      textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_size);
      if (textView != null) {
         textView.setText(R.string.one_key_clean);
      }

      textView = (TextView)this.getView().findViewById(com.vallelia.cleaner.R.id.tv_state);
      if (textView != null) {
         textView.setText(R.string.click_to_clean);
      }

   }

   @Override
   public void onDestroyView() {
      // Listeners are removed before cancelling, so the end callbacks that cancel delivers cannot
      // start another animation on a view being destroyed. The null check skips animators that
      // were never created.
      for (Animator animator : new Animator[]{this.rotateAnimator, this.txtAnimatorSet, this.scaleAnimatorSet}) {
         if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
         }
      }
      super.onDestroyView();
   }
}
