/*
 * Base of pages whose whole content is one centred text view showing the title string that each
 * subclass supplies through getTitleResId.
 */
package com.mf.mainfunctions.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

// Base of the feature pages: a page showing its title.
public abstract class BaseModuleMVPActivity extends AppCompatActivity {

    /**
     * Must return a string resource id, since the value is passed to setText.
     */
    protected abstract int getTitleResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(getTitleResId());
        setContentView(title);
    }
}
