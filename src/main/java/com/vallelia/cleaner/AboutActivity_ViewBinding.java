/*
 * Binds AboutActivity's views. The constructor looks up the toolbar and ad container in source and
 * stores them on the target, then attaches debouncing listeners to the privacy and service views
 * that forward to target.onClick. unbind clears the target's fields and both listeners, and it
 * works only once per binding.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.god.clean.speed.clear.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept as fields so unbind can detach their listeners.
   */
  private View privacyView;
  private View serviceView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,  StringDecoder.decode(""), Toolbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ad_container,  StringDecoder.decode(""), ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy,  StringDecoder.decode(""));
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service,  StringDecoder.decode(""));
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.toolbar = null;
    target.mContainer = null;

    privacyView.setOnClickListener(null);
    privacyView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
