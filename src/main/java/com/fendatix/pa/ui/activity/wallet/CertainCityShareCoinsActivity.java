/*
 * Shows share-coin records for one city code as two swipeable tabs, income and cost, each backed
 * by its own fragment. init reads the code from the launch intent and picks the toolbar title from
 * it. It then fills the paired title and fragment lists, hands them to a FragmentPagerAdapter and
 * links the tab strip to the pager.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.fragment.sharecoins.ShareCoinsCostFragment;
import com.fendatix.pa.ui.fragment.sharecoins.ShareCoinsIncomeFragment;

import java.util.ArrayList;
import java.util.List;

// 展示指定城市的纷享币入口
public class CertainCityShareCoinsActivity extends DkBaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private static final String title = "纷享币";
    /**
     * This field is static, so the code written by the latest init is shared by every instance and
     * stays set after the screen closes.
     */
    public static String host;


    public static Intent newIntent() {
        return new Intent(App.getInstance(), CertainCityShareCoinsActivity.class);
    }

    /**
     * The code is stored under the 'host' extra, which init reads back.
     */
    public static Intent newIntentWithHost(String h) {
        Intent intent = newIntent();
        intent.putExtra("host", h);
        return intent;
    }

    private void close(View v) {
        finish();
    }

    // Lets the toolbar navigation listener close this screen.
    static void onNavigationClicked(CertainCityShareCoinsActivity activity, View view) {
        activity.close(view);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certain_city_share_coins;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        host = getIntent().getStringExtra("host");
        Toolbar toolbar = null;
        // Only codes 1, 2, 3, 11 and 5 produce a titled toolbar. Any other or missing code skips
        // initToolbar, leaving toolbar null, so no navigation listener is attached.
        if (!TextUtils.isEmpty(host)) {
            if (host.equals("1")) {
                toolbar = initToolbar("杭州" + title);
            } else if (host.equals("2")) {
                toolbar = initToolbar("北京" + title);
            } else if (host.equals("3")) {
                toolbar = initToolbar("常州" + title);
            } else if (host.equals("11")) {
                toolbar = initToolbar("宁波" + title);
            } else if (host.equals("5")) {
                toolbar = initToolbar("青岛" + title);
            }
        }
        if (null != toolbar)
            toolbar.setNavigationOnClickListener(CertainCityShareCoinsClickListener.create(this));
        // Titles and fragments are matched by index, so position 0 is the income tab and position
        // 1 is the cost tab; add to both lists together.
        tabTitles.add("收入");
        tabTitles.add("支出");
        tabFragments.add(ShareCoinsIncomeFragment.newInstance());
        tabFragments.add(ShareCoinsCostFragment.newInstance());
        CoinsPagerAdapter adapter = new CoinsPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Holds the activity's own title and fragment lists rather than copies, so later changes to
     * them show through. getCount follows the fragment list, so titles needs at least as many
     * entries.
     */
    private class CoinsPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<Fragment> fragments;

        public CoinsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
