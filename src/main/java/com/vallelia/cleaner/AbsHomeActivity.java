/*
 * Builds the home pager from the pages and titles a subclass supplies, and binds the native and
 * banner ads. initWidget creates the adapter and links tabLayout to it. initData binds both ads
 * and keeps the native ad's view model, which onResume passes back to PageAdBinder on each resume.
 */
package com.vallelia.cleaner;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cc.base.BaseActivity;
import com.cc.widget.CustomViewPager;
import com.god.clean.speed.clear.R;
import com.google.android.material.tabs.TabLayout;
import com.page.impl.PageAdBinder;
import com.page.impl.PageAdViewModel;

import java.util.List;

// The home page: its pages in vp_home under tabLayout's tabs, a native ad in fl_ad and a banner in home_ad_container.
public abstract class AbsHomeActivity extends BaseActivity {
    TabLayout tabLayout;
    CustomViewPager vpHome;
    FrameLayout flAdWrapper;
    TextView tvPop;
    ViewGroup interAdContainer;

    private PageAdViewModel pageAdViewModel;

    /** The pages of the home pager, in tab order. */
    protected abstract List<Fragment> createPages();

    /** The tab titles of the pages. */
    protected abstract int[] getPageTitles();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initWidget() {
        // Pages and titles are read once, so the adapter always serves the same fragment
        // instances. Titles needs at least as many entries as pages, or getPageTitle throws for
        // the later positions.
        final List<Fragment> pages = createPages();
        final int[] titles = getPageTitles();
        vpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(vpHome);
    }

    @Override
    protected void initData() {
        pageAdViewModel = PageAdBinder.bindNative(this, this, this, flAdWrapper);
        // Unlike the native ad, nothing from the banner binding is kept for onResume.
        PageAdBinder.bindBanner(this, this, this, interAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageAdBinder.resume(pageAdViewModel);
    }
}
