/*
 * Shows a three-page intro in a ViewPager, with three check boxes acting as page dots. init
 * records "isFirst" as false in shared preferences, fills the pages list, attaches
 * GuidePagerAdapter and marks the first dot. Each later page change rechecks the dots. toMain
 * opens the map screen and closes the guide.
 */
package com.fendatix.pa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends DkBaseActivity {

    @Bind(R.id.id_guide_vp)
    ViewPager mViewPager;
    @Bind(R.id.id_dot_one)
    CheckBox mDotOne;
    @Bind(R.id.id_dot_sec)
    CheckBox mDotSec;
    @Bind(R.id.id_dot_thr)
    CheckBox mDotThr;

    /**
     * setupPages fills this once, and the adapter serves these same view instances by index.
     */
    private List<View> pages = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), GuideActivity.class);
    }

    private void updateDots(int currentItem) {
        // Takes a 1-based page number. A value from 1 to 3 checks exactly one dot; any other value
        // clears all three.
        mDotOne.setChecked(currentItem == 1);
        mDotSec.setChecked(currentItem == 2);
        mDotThr.setChecked(currentItem == 3);
    }

    private void setupPages() {
        layoutInflater = this.getLayoutInflater();
        // Inflated without a parent; the pager adds and removes them through the adapter.
        pages.add(layoutInflater.inflate(R.layout.view_guide_first, null));
        pages.add(layoutInflater.inflate(R.layout.view_guide_second, null));
        pages.add(layoutInflater.inflate(R.layout.view_guide_third, null));

        mViewPager.setAdapter(new GuidePagerAdapter());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Do nothing.
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the 0-based position to a 1-based dot; for example, page index 2 checks the
                // third dot.
                position = position % 3;
                updateDots(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing.
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Written before the pages are shown, so leaving the guide early still stores false.
        SharedPrefsHelper.put(App.getInstance(), "isFirst", false);
        setupPages();
        // The first page appears without a selection change, so its dot is set directly.
        updateDots(1);
    }

    public void toMain(View view) {
        startActivity(MapMainActivity.getStartIntent());
        // finish takes the guide off the back stack, so Back from the map does not return to it.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem added for this position.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }
}
