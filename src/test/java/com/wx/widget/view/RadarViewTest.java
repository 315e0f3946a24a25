package com.wx.widget.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadarViewTest {

    /** Measured (which sets up its paints) and laid out, the radar draws without a throw. */
    @Test
    public void drawsAfterMeasure() {
        RadarView radar = new RadarView(RuntimeEnvironment.getApplication());
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        radar.measure(spec, spec);
        radar.layout(0, 0, 200, 200);
        assertEquals(200, radar.getMeasuredWidth());
        radar.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }
}
