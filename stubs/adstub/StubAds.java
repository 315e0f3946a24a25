// Shared helper for the ad SDK stand-ins in stubs/ (not an SDK class): main-thread posting and placeholder views.
package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class StubAds {
    public static final int NO_ID_CODE = 40001;
    public static final String NO_ID_MSG = "empty ad id";

    private StubAds() {
    }

    /** Runs r later on the main thread; every stand-in callback goes through here. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean hasId(String id) {
        return id != null && !id.isEmpty();
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /** Puts a placeholder into container, reports onShown (posted); a tap removes it and runs onClosed (posted). */
    public static View showIn(ViewGroup container, Runnable onShown, Runnable onClosed) {
        View view = placeholder(container.getContext());
        view.setOnClickListener(v -> close(v, onClosed));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShown != null) post(onShown);
        return view;
    }

    /** Full-screen show: the placeholder covers the activity's content view. */
    public static View showOn(Activity activity, Runnable onShown, Runnable onClosed) {
        if (activity == null) return null;
        return showIn((ViewGroup) activity.findViewById(android.R.id.content), onShown, onClosed);
    }

    /** Removes a shown placeholder and reports onClosed once; false if it was not showing. */
    public static boolean close(View view, Runnable onClosed) {
        if (view == null || !(view.getParent() instanceof ViewGroup)) return false;
        ((ViewGroup) view.getParent()).removeView(view);
        if (onClosed != null) post(onClosed);
        return true;
    }

    /** Runs onShown (posted) the first time view is attached to a window. */
    public static View whenAttached(View view, Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Native ads: a tap on any of views reports onClick (posted). */
    public static void bindClicks(List<View> views, Runnable onClick) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setOnClickListener(v -> post(onClick));
        }
    }
}
