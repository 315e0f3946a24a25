/*
 * Binds toolbar and recycler_view on SettingChildActivity as required, type-checked views and
 * clears them in unbind. A second unbind throws IllegalStateException.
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

public class SettingChildActivity_ViewBinding implements Unbinder {
  private SettingChildActivity target;

  @UiThread
  public SettingChildActivity_ViewBinding(SettingChildActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or names a view of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,  StringDecoder.decode(""), Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,  StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChildActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
