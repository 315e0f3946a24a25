/*
 * Adds the scan_virus click binding for MainFragment on top of the parent binding. The constructor
 * runs the parent binding first, so all inherited views and listeners are wired before scan_virus.
 * unbind clears this level's listener and reference, then calls the parent's unbind, as CallSuper
 * requires, which clears the inherited fields. A second call throws at this class's own check
 * before reaching the parent.
 */
package com.vallelia.cleaner.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.StringDecoder;

public class MainFragment_ViewBinding extends CustomMainFragment_ViewBinding {
  /**
   * Kept apart from the parent's fragment field so this level has its own guard against a repeated
   * unbind.
   */
  private com.vallelia.cleaner.fragment.MainFragment mainFragment;

  private View viewScanVirus;

  @UiThread
  public MainFragment_ViewBinding(final com.vallelia.cleaner.fragment.MainFragment target, View source) {
    // If any required parent view is missing, the parent constructor throws and scan_virus is
    // never bound.
    super(target, source);

    this.mainFragment = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_virus, StringDecoder.decode(""));
    viewScanVirus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    com.vallelia.cleaner.fragment.MainFragment target = mainFragment;
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
    mainFragment = null;

    viewScanVirus.setOnClickListener(null);
    viewScanVirus = null;

    // Called last, so this class's own listener is removed before the parent clears its fields and
    // listeners.
    super.unbind();
  }
}
