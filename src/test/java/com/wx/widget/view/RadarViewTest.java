/*
 * Robolectric checks of RadarView: one test measures it at an exact 200-pixel size, lays it out
 * and draws it onto a bitmap-backed canvas. The other starts its rotation animation twice and
 * counts live RadarView.RotateThread instances before and after stopAnimation.
 */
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
        // EXACTLY makes 200 the required size in both directions, so the measured width must come
        // back as 200.
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        radar.measure(spec, spec);
        radar.layout(0, 0, 200, 200);
        assertEquals(200, radar.getMeasuredWidth());
        radar.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    /** A second start leaves one rotation thread; stop ends it. */
    @Test
    public void secondStartLeavesOneRotationThread() throws Exception {
        RadarView radar = new RadarView(RuntimeEnvironment.getApplication());
        radar.startAnimation();
        radar.startAnimation();
        // Gives a started thread time to be running before the count.
        Thread.sleep(100);
        assertEquals(1, rotationThreads());
        radar.stopAnimation();
        // Gives the stopped thread time to end; the count takes only live threads.
        Thread.sleep(100);
        assertEquals(0, rotationThreads());
    }

    /**
     * Counts every live RotateThread in the JVM, so threads left running by other views would also
     * be counted here.
     */
    private static long rotationThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof RadarView.RotateThread && t.isAlive()).count();
    }
}
