/*
 * Drives a clean button screen built around a circle view that also acts as a button.
 * onViewCreated binds the circle, the size, state and unit labels and a go button, and clicks on
 * either the button or the circle go to buttonClicked. startScan speeds the circle up, and
 * finishScan or a completed clean resets its speed. A junk size shows as an enlarged number with
 * its unit, while setJunkSize and completion switch back to the clean prompt.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.b.common.util.ScreenUtil;
import com.god.clean.speed.clear.R;
import com.wx.widget.view.DoubleCircleView;

public class MainButtonLLFragment extends BaseCleanButtonFragment implements View.OnClickListener {
   private TextView tvState;
   private TextView tvUnit;
   private DoubleCircleView doubleCircleView;
   private AppCompatTextView tvSize;
   private Button btnGoClean;

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.doubleCircleView = (DoubleCircleView)view.findViewById(R.id.double_circle_view);
      this.tvSize = (AppCompatTextView)view.findViewById(R.id.tv_size);
      this.tvState = (TextView)view.findViewById(R.id.tv_state);
      this.tvUnit = (TextView)view.findViewById(R.id.tv_unit);
      this.btnGoClean = (Button)view.findViewById(R.id.btn_go_clean);
      this.btnGoClean.setOnClickListener(this);
      this.doubleCircleView.setOnClickListener(this);
      // Above a width of 1920 the button becomes 125 by 48 dp with a different background. The
      // button and state text grow to 18 sp and the unit text to 26 sp.
      if (ScreenUtil.getScreenWidth() > 1920) {
         ViewGroup.LayoutParams params = this.btnGoClean.getLayoutParams();
         params.height = ScreenUtil.dpToPx(48);
         params.width = ScreenUtil.dpToPx(125);
         this.btnGoClean.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
         this.tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
         this.tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
         this.btnGoClean.setLayoutParams(params);
         this.btnGoClean.setBackgroundResource(R.drawable.ripple_main_ll_clean_btn_bg_24);
      }

   }

   @Override
   protected int getLayoutResID() {
      return R.layout.fragment_main_button_ll;
   }

   @Override
   public void setJunkSize(@Nullable CharSequence junkSize) {
      this.checkNoSize();
   }

   @Override
   protected void showJunkSize(long junkSize) {
      // The isFinishing check skips label updates while the activity is closing.
      if (this.getActivity() != null && this.isAdded() && !this.getActivity().isFinishing()) {
         String[] result = this.getSizeStr(junkSize);
         SpannableString ss = new SpannableString(result[0]);
         // The number is scaled relative to the label's base text size: a width of 1920 gives 1.2
         // times and 2160 gives 1.6 times. The span runs from 0 to the full length, so every
         // character is scaled.
         float proportion = ScreenUtil.getScreenWidth() <= 1920 ? 1.2F : 1.6F;
         ss.setSpan(new RelativeSizeSpan(proportion), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
         this.tvSize.setText(ss);
         this.tvUnit.setText(result[1]);
      }

   }

   @Override
   public void startScan() {
      if (this.doubleCircleView != null) {
         this.doubleCircleView.speedUp();
      }

   }

   @Override
   public void setCleanCompleted(boolean showing) {
      super.setCleanCompleted(showing);
      if (showing && this.isAdded()) {
         if (this.doubleCircleView != null) {
            this.doubleCircleView.speedReset();
         }

         this.checkNoSize();
      }

   }

   @Override
   public void finishScan() {
      if (this.doubleCircleView != null) {
         this.doubleCircleView.speedReset();
      }

   }

   private void checkNoSize() {
      // tvState is null until onViewCreated has bound the views, so checking it alone covers the
      // other fields assigned in that same method.
      if (this.tvState != null) {
         this.tvSize.setText(R.string.one_key_clean);
         this.tvState.setVisibility(View.VISIBLE);
         // The prompt state hides the go button and the unit, shows the state text and resets the
         // circle speed.
         this.btnGoClean.setVisibility(View.GONE);
         this.tvUnit.setVisibility(View.GONE);
         this.tvState.setText(R.string.click_to_clean);
         this.doubleCircleView.speedReset();
      }

   }

   @Override
   public void onClick(View v) {
      // Only the go button and the circle call buttonClicked; clicks from any other id are
      // ignored.
      switch(v.getId()) {
      case R.id.btn_go_clean:
      case R.id.double_circle_view:
         this.buttonClicked();
         break;
      default:
         return;
      }

   }
}
