/*
 * Specializes CustomMainFragment. It supplies MainButtonLL2Fragment as the main button fragment,
 * looks up view_bg after the parent has set up the view, restores that view's full opacity when
 * cleaning finishes, and handles the scan_virus click. onClick always lets the parent handle the
 * click first. For scan_virus it then reports an event, opens AntiVirusActivity, stores false
 * under a preference key and hides the recommendation popup. Every click then ends with a
 * MessageSender message, whose action is null for ids other than scan_virus.
 */
package com.vallelia.cleaner.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.vallelia.cleaner.adsense.mainpagenative.BaseCleanButtonFragment;
import com.vallelia.cleaner.adsense.mainpagenative.MainButtonLL2Fragment;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;

import dl.prefs.PrefsUtil;
import dl.report.ReportSender;
import dl.session.MessageSender;

public class MainFragment extends CustomMainFragment {
    /**
     * Holds the button fragment most recently created by getMainFragment.
     */
    private MainButtonLL2Fragment fragment;
    private View viewBg;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // May be null if the layout has no view_bg, which is why every use below checks for null.
        viewBg = view.findViewById(R.id.view_bg);

    }
    private void changeBgColor() {
        if (viewBg != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewBg, View.ALPHA, 1, 0);
            animator.setDuration(3000);
            animator.start();
        }
    }

    @Override
    protected void scanningAction() {

    }

    @Override
    protected void cleanDoneAction() {
        // Restores full opacity, undoing any fade applied to the background view.
        if (viewBg != null) {
            viewBg.setAlpha(1f);
        }
    }

    @Override
    protected BaseCleanButtonFragment getMainFragment() {
        // Creates a new instance on every call and replaces the stored one, so callers get a fresh
        // fragment each time.
        fragment = new MainButtonLL2Fragment();
        return fragment;
    }

    @Override
    @OnClick({ R.id.scan_virus })
    public void onClick(View v) {
        // The parent handles its own ids first; this switch only adds the scan_virus case.
        super.onClick(v);
        // Stays null for any id other than scan_virus, and is still sent in that state below.
        String action = null;
        switch (v.getId()) {
            case R.id.scan_virus:
                action = StringDecoder.decode("");
                ReportSender.reportEvent07();
                startActivity(new Intent(getActivity(), AntiVirusActivity.class));
                PrefsUtil.putBoolean(StringDecoder.decode(""), false);
                tvRecommendPop.setVisibility(View.GONE);
                break;
        }
        // Runs for every click that reaches this method, not only scan_virus.
        MessageSender.sendMessage(action, null, StringDecoder.decode(""));
    }

}
