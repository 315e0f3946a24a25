/*
 * Binds toolbar and setting_rv of AbsSettingActivity as required, type-checked views and clears
 * both in unbind. A second unbind throws IllegalStateException because the first one set target to
 * null.
 */
package com.vallelia.cleaner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.god.clean.speed.clear.R;

public class AbsSettingActivity_ViewBinding implements Unbinder {
  private AbsSettingActivity target;

  @UiThread
  public AbsSettingActivity_ViewBinding(AbsSettingActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the layout or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,  StringDecoder.decode(""), Toolbar.class);
    target.settingRv = Utils.findRequiredViewAsType(source, R.id.setting_rv,  StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.toolbar = null;
    target.settingRv = null;
  }
}
