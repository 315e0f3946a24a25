/*
 * Gives AbsHomeActivity a single-entry page list and a matching single-entry title array, so index
 * 0 pairs MainFragment with ui_tab_home.
 */
package com.vallelia.cleaner;

import androidx.fragment.app.Fragment;

import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.fragment.MainFragment;

import java.util.Collections;
import java.util.List;

// The app's home: one page, MainFragment.
public class HomeActivity extends AbsHomeActivity {

    @Override
    protected List<Fragment> createPages() {
        return Collections.<Fragment>singletonList(new MainFragment());
    }

    @Override
    protected int[] getPageTitles() {
        return new int[]{R.string.ui_tab_home};
    }
}
