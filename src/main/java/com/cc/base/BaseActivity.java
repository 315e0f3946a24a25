/*
 * Base for pages that declare a layout. onCreate sets the content view, binds the annotated views,
 * then runs initWidget and initData in that order, and onDestroy releases the binding. It also
 * lets a page draw under a transparent status bar, with a given bar view padded down by the status
 * bar's height.
 */
package com.cc.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// Base page: sets the layout, binds its views with ButterKnife, then calls initWidget() and initData().
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutResID();

    protected void initWidget() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks up the bound views in it.
        setContentView(getLayoutResID());
        unbinder = ButterKnife.bind(this);
        initWidget();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Lets the page draw under a transparent status bar and pushes the given bar below it. */
    protected void fitStatusBar(View bar) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This flag lets the window paint the status bar itself, so the transparent colour set
        // next takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (bar != null) {
            // The height is added to the view's existing top padding, so calling this twice for
            // one view pads it twice.
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + getStatusBarHeight(),
                    bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }

    protected int getStatusBarHeight() {
        // Looks up the platform's status bar dimension by name; when it is not found, the height
        // is taken as 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
