// Stand-in for the Kuaishou ad SDK class of this name: a local placeholder content entry.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsEntryElement {

    /** The placeholder entry view; a tap reports handleFeedClick(0, 0, view). */
    public View getEntryView(Context context, OnFeedClickListener listener) {
        View view = adstub.StubAds.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.handleFeedClick(0, 0, v);
        });
        return view;
    }

    public interface OnFeedClickListener {
        void handleFeedClick(int type, int index, View view);
    }
}
